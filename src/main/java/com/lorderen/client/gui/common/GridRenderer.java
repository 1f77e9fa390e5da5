/*
 * Draws a grid inventory in a GUI: the cell wells, each placed item with a shape-following
 * outline, condition tints and a 3D model, then counts and progress bars, a preview of where the
 * carried stack would go, the carried stack at the cursor, and a hover tooltip. Grid coordinates
 * always become screen pixels as start + cell × CELL_SIZE. Depth order comes from z translations:
 * 150 for placed models, 200 for the preview, 260 for the carried model and 400 for text and bars.
 * Placed and carried stacks both go through render3DItemModel, which hands armor and elytra to
 * their entity-model renderers and falls back to the baked item model when those return false.
 * Those two renderers share lazily built static models, so model state carries over from one call
 * to the next.
 */
package com.lorderen.client.gui.common;

import com.mojang.blaze3d.platform.Lighting;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.math.Axis;
import com.lorderen.api.GridModel;
import com.lorderen.api.GridPoint;
import com.lorderen.api.ItemGeometry;
import com.lorderen.api.PlacedItem;
import com.lorderen.api.Rotation;
import com.lorderen.core.geometry.GeometryRegistry;
import com.lorderen.core.physics.TopologicalPhysicsEngine;
import com.lorderen.core.weight.ItemWeightRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.model.ElytraModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BannerItem;
import net.minecraft.world.item.BedItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.DoubleHighBlockItem;
import net.minecraft.world.item.DyeableLeatherItem;
import net.minecraft.world.item.ElytraItem;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraftforge.client.ForgeHooksClient;

import org.joml.Matrix4f;

/**
 * Shared rendering logic for grid-based inventory sections.
 * 
 * <p><b>Z-Order Rendering Queue (Painter's Algorithm):</b></p>
 * <ol>
 *   <li>{@code renderGridSection} executed first (depth 0): draws background cells.</li>
 *   <li>{@code renderScaledPlacedItem} executed second (depth 150): draws item icons and outlines.</li>
 *   <li>{@code renderGhostPreview} executed third (depth 200): draws translucent drop ghosts.</li>
 *   <li>{@code renderCarried3DItem} executed last (depth 260+): draws carried stack icons.</li>
 * </ol>
 */
public final class GridRenderer {

    /**
     * Side of one square cell in GUI pixels. Every grid-to-screen conversion in this class is
     * start + index × 24, so column 3 begins 72 px right of startX.
     */
    public static final int CELL_SIZE = 24;

    /**
     * Built on the first render3DArmorPiece call that finds a non-null m_167973_, then reused.
     * Nothing here resets them, so every field written on them persists into later calls.
     */
    private static HumanoidModel<LivingEntity> outerArmorModel;
    private static HumanoidModel<LivingEntity> innerArmorModel;
    /**
     * Elytra model plus the two child parts fetched by name from the same root. All three are
     * created together on the first render3DElytra call, and the wings are posed again on every
     * call.
     */
    private static ElytraModel<LivingEntity> elytraModel;
    private static ModelPart elytraLeftWing;
    private static ModelPart elytraRightWing;

    /**
     * Private so no instance can be created; every member is static.
     */
    private GridRenderer() {}

    /**
     * Draws the whole section in three passes: every cell well, then every item's fill, outline,
     * tints and model, then every item's count and bars. Walking the item list twice keeps one
     * item's overlays from being covered by the model of an item drawn after it.
     */
    public static void renderGridSection(GuiGraphics graphics, GridModel grid,
            int startX, int startY, int mouseX, int mouseY, float time, float partialTick, boolean isCarriedEmpty, Font font) {
        int gridWidth = grid.getWidth();
        int gridHeight = grid.getHeight();

        // Depth Level 0: Background slots
        for (int y = 0; y < gridHeight; y++) {
            for (int x = 0; x < gridWidth; x++) {
                // With startX 10, column 2 starts at 10 + 2 × 24 = 58 and ends at 82, where column
                // 3 begins.
                int cellX = startX + x * CELL_SIZE;
                int cellY = startY + y * CELL_SIZE;
                GuiRenderUtils.renderSlotWell(graphics, cellX, cellY, CELL_SIZE, CELL_SIZE);
            }
        }

        // Depth Level 1: Placed Items
        for (PlacedItem item : grid.getItems()) {
            // Items are drawn in getItems order. Hover and outline state depend only on each item
            // and the mouse, not on other items.
            renderScaledPlacedItem(graphics, item, startX, startY, mouseX, mouseY, isCarriedEmpty);
        }

        // Depth Level 2: Item quantity counts and progress bars
        for (PlacedItem item : grid.getItems()) {
            // A separate loop, so that counts and bars, drawn at z 400 with depth testing off,
            // come after every model.
            renderItemOverlayDecorations(graphics, item, startX, startY, font);
        }
    }

    /**
     * Draws a single placed item: its cell fill, an adjacency-aware outline for
     * non-rectangular shapes, physics condition tints and its 3D model.
     */
    public static void renderScaledPlacedItem(GuiGraphics graphics, PlacedItem item,
            int startX, int startY, int mouseX, int mouseY, boolean isCarriedEmpty) {
        // An item with no occupied cells draws nothing. Returning here also stops the scan below
        // from leaving the bounds at Integer.MAX_VALUE and MIN_VALUE.
        List<GridPoint> cells = item.getOccupiedCells();
        if (cells.isEmpty()) {
            return;
        }

        // Bounding box of the occupied cells in grid units. For an L of cells (0,0), (0,1), (1,1)
        // it covers columns 0..1 and rows 0..1.
        int minCol = Integer.MAX_VALUE;
        int minRow = Integer.MAX_VALUE;
        int maxCol = Integer.MIN_VALUE;
        int maxRow = Integer.MIN_VALUE;
        for (GridPoint cell : cells) {
            minCol = Math.min(minCol, cell.x());
            minRow = Math.min(minRow, cell.y());
            maxCol = Math.max(maxCol, cell.x());
            maxRow = Math.max(maxRow, cell.y());
        }

        // maxX and maxY are exclusive pixel edges, hence maxCol + 1. The L above with startX 0
        // gives minX 0 and maxX 48.
        int minX = startX + minCol * CELL_SIZE;
        int minY = startY + minRow * CELL_SIZE;
        int maxX = startX + (maxCol + 1) * CELL_SIZE;
        int maxY = startY + (maxRow + 1) * CELL_SIZE;

        boolean isHovered = false;
        // Math.floor on a double keeps positions left of or above the grid negative. For example,
        // mouseX − startX = −5 gives floor(−0.21) = −1, whereas int division would map it to
        // column 0.
        int hoverCellX = (int) Math.floor((mouseX - startX) / (double) CELL_SIZE);
        int hoverCellY = (int) Math.floor((mouseY - startY) / (double) CELL_SIZE);
        // The hover highlight applies only while nothing is carried, so a carried stack over the
        // item leaves the normal colours.
        if (item.containsCell(hoverCellX, hoverCellY) && isCarriedEmpty) {
            isHovered = true;
        }

        // Hovered items get a stronger alpha in the top byte over a fixed RGB. Unhovered gives
        // 0x48 << 24 | 0x00C4A46C = 0x48C4A46C.
        int fillAlpha = isHovered ? 0x65 : 0x48;
        int cellFill = (fillAlpha << 24) | 0x00C4A46C;

        for (GridPoint cell : cells) {
            int cx = startX + cell.x() * CELL_SIZE;
            int cy = startY + cell.y() * CELL_SIZE;

            // 1. Cell background fill
            graphics.m_280509_(cx + 1, cy + 1, cx + CELL_SIZE, cy + CELL_SIZE, cellFill);

            // 2. Highlight along the top and left edges
            int depthColor = 0x40FFFFFF;
            graphics.m_280509_(cx + 1, cy + 1, cx + CELL_SIZE, cy + 2, depthColor); // top edge highlight
            graphics.m_280509_(cx + 1, cy + 1, cx + 2, cy + CELL_SIZE, depthColor); // left edge highlight
        }

        // Two-tone border: a bright outer line and a darker inner line, both lighter when hovered.
        int borderOuter = isHovered ? 0xFFFFF0B0 : 0xFFFFDF88;
        int borderInner = isHovered ? 0xFFD8B060 : 0xFF8A6838;

        for (GridPoint cell : cells) {
            int cx = startX + cell.x() * CELL_SIZE;
            int cy = startY + cell.y() * CELL_SIZE;

            // An edge is drawn only where the neighbouring cell is not part of this item, so the
            // outline traces the shape's perimeter. In the L above, cell (0,1) has (0,0) above it
            // and (1,1) to its right, so it gets only left and bottom edges.
            boolean top = !item.containsCell(cell.x(), cell.y() - 1);
            boolean bottom = !item.containsCell(cell.x(), cell.y() + 1);
            boolean left = !item.containsCell(cell.x() - 1, cell.y());
            boolean right = !item.containsCell(cell.x() + 1, cell.y());

            if (top) {
                // Each edge is a one-pixel outer line on the cell boundary plus a one-pixel inner
                // line inset by one and shortened by one pixel at each end, so the inner line
                // stays inside the outer corners.
                graphics.m_280509_(cx, cy, cx + CELL_SIZE, cy + 1, borderOuter);
                graphics.m_280509_(cx + 1, cy + 1, cx + CELL_SIZE - 1, cy + 2, borderInner);
            }
            if (bottom) {
                graphics.m_280509_(cx, cy + CELL_SIZE - 1, cx + CELL_SIZE, cy + CELL_SIZE, borderOuter);
                graphics.m_280509_(cx + 1, cy + CELL_SIZE - 2, cx + CELL_SIZE - 1, cy + CELL_SIZE - 1, borderInner);
            }
            if (left) {
                graphics.m_280509_(cx, cy, cx + 1, cy + CELL_SIZE, borderOuter);
                graphics.m_280509_(cx + 1, cy + 1, cx + 2, cy + CELL_SIZE - 1, borderInner);
            }
            if (right) {
                graphics.m_280509_(cx + CELL_SIZE - 1, cy, cx + CELL_SIZE, cy + CELL_SIZE, borderOuter);
                graphics.m_280509_(cx + CELL_SIZE - 2, cy + 1, cx + CELL_SIZE - 1, cy + CELL_SIZE - 1, borderInner);
            }
        }

        ItemStack stack = item.getStack();

        // Condition tints come after the outlines and cover each cell's inner area. When several
        // conditions apply they layer in this order: contaminated, crushing, melting.
        if (TopologicalPhysicsEngine.isContaminated(stack)) {
            for (GridPoint cell : cells) {
                int cx = startX + cell.x() * CELL_SIZE;
                int cy = startY + cell.y() * CELL_SIZE;
                graphics.m_280509_(cx + 1, cy + 1, cx + CELL_SIZE, cy + CELL_SIZE, 0x5033AA11);
            }
        }
        if (TopologicalPhysicsEngine.isCrushing(stack)) {
            for (GridPoint cell : cells) {
                int cx = startX + cell.x() * CELL_SIZE;
                int cy = startY + cell.y() * CELL_SIZE;
                graphics.m_280509_(cx + 1, cy + 1, cx + CELL_SIZE, cy + CELL_SIZE, 0x60EE2211);
            }
        }
        // A meltable item is tinted only once getMelting is above zero, the same condition that
        // shows the melting bar.
        if (TopologicalPhysicsEngine.isMeltable(stack) && TopologicalPhysicsEngine.getMelting(stack) > 0) {
            for (GridPoint cell : cells) {
                int cx = startX + cell.x() * CELL_SIZE;
                int cy = startY + cell.y() * CELL_SIZE;
                graphics.m_280509_(cx + 1, cy + 1, cx + CELL_SIZE, cy + CELL_SIZE, 0x5000BFFF);
            }
        }

        // Model anchor: centre of the occupied cells, with a per-rotation offset for tridents.
        int geomW = item.getWidth();
        int geomH = item.getHeight();
        // Centre of the bounding box, not of the cells. A 2×1 item at column 0 with startX 0 gets
        // centerX 24, and an L gets the centre of its 2×2 box.
        int centerX = minX + (maxX - minX) / 2;
        int centerY = minY + (maxY - minY) / 2;
        
        // Tridents shift off centre by 20 px on one axis and 24 on the other, turning 90°
        // clockwise with each step: (−20,−24), (24,−20), (20,24), (−24,20). renderCarried3DItem
        // applies the same table to the cursor, so the two must change together.
        if (stack.m_41720_() instanceof TridentItem) {
            switch (item.getRotation()) {
                case R0 -> {
                    centerX -= 20;
                    centerY -= CELL_SIZE;
                }
                case R90 -> {
                    centerX += CELL_SIZE;
                    centerY -= 20;
                }
                case R180 -> {
                    centerX += 20;
                    centerY += CELL_SIZE;
                }
                case R270 -> {
                    centerX -= CELL_SIZE;
                    centerY += 20;
                }
            }
        }

        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(centerX, centerY, 150.0f); // z-level 150 to draw above background
        // render3DItemModel draws relative to this anchor and z, so its rotation and scale act
        // around the item's centre.
        render3DItemModel(graphics, stack, item.getRotation(), geomW, geomH);
        graphics.m_280168_().m_85849_();
    }

    /**
     * Renders the stack count and the freshness/melting bars for a placed item.
     */
    public static void renderItemOverlayDecorations(GuiGraphics graphics, PlacedItem item,
            int startX, int startY, Font font) {
        // Same bounding-box scan as renderScaledPlacedItem. Only minX, maxX and maxY are used,
        // since the count and bars sit along the bottom edge.
        List<GridPoint> cells = item.getOccupiedCells();
        if (cells.isEmpty()) {
            return;
        }

        int minCol = Integer.MAX_VALUE;
        int minRow = Integer.MAX_VALUE;
        int maxCol = Integer.MIN_VALUE;
        int maxRow = Integer.MIN_VALUE;
        for (GridPoint cell : cells) {
            minCol = Math.min(minCol, cell.x());
            minRow = Math.min(minRow, cell.y());
            maxCol = Math.max(maxCol, cell.x());
            maxRow = Math.max(maxRow, cell.y());
        }

        int minX = startX + minCol * CELL_SIZE;
        int maxX = startX + (maxCol + 1) * CELL_SIZE;
        int maxY = startY + (maxRow + 1) * CELL_SIZE;

        ItemStack stack = item.getStack();
        int count = stack.m_41613_();

        // Depth testing and depth writes are turned off so text and bars are not hidden by models
        // drawn at z 150. They are turned back on at the end, and the early return above comes
        // before this point, so the two stay paired.
        RenderSystem.disableDepthTest();
        RenderSystem.depthMask(false);

        // Draw item quantity text count
        if (count > 1) {
            String countStr = String.valueOf(count);
            // The count is right-aligned 2 px inside the box's right edge and 9 px above its
            // bottom. For a box from 0 to 48 and text 11 px wide, it starts at x 35.
            int countX = maxX - font.m_92895_(countStr) - 2;
            int countY = maxY - 9;

            graphics.m_280168_().m_85836_();
            // Raised to z 400, above the placed models at 150 and the preview at 200.
            graphics.m_280168_().m_252880_(0.0f, 0.0f, 400.0f);
            graphics.m_280056_(font, countStr, countX, countY, 0xFFFFFF, true);
            graphics.m_280168_().m_85849_();
            graphics.m_280262_();
        }

        // Freshness / melting progress bars
        if (TopologicalPhysicsEngine.isPerishable(stack)) {
            float freshness = TopologicalPhysicsEngine.getFreshness(stack);
            // A fully fresh, uncontaminated item shows no bar; a contaminated one shows it even at
            // 100.
            if (freshness < 100.0f || TopologicalPhysicsEngine.isContaminated(stack)) {
                // The bar spans the box width minus 6 px, leaving 3 px each side: 18 px for a
                // one-cell-wide item, 42 px for two cells.
                int barWidth = Math.max(12, maxX - minX - 6);
                // Assumes freshness on a 0..100 scale and truncates. On an 18 px bar, 50 fills 9
                // px and 33.3 fills 5.
                int filledWidth = (int) (barWidth * (freshness / 100.0f));
                int barX = minX + 3;
                int barY = maxY - 4;
                // Three colour bands: above 60, above 25 up to 60, and 25 or less. Exactly 60
                // takes the middle colour, the same cut-offs as the tooltip's colour codes.
                int barColor = freshness > 60.0f ? 0xFF2ECC71 : freshness > 25.0f ? 0xFFFFD54F : 0xFFE74C3C;

                graphics.m_280168_().m_85836_();
                graphics.m_280168_().m_252880_(0.0f, 0.0f, 400.0f);
                // A dark backing one pixel larger on every side, 4 px tall around the 2 px bar, so
                // the unfilled part of the bar stays visible.
                graphics.m_280509_(barX - 1, barY - 1, barX + barWidth + 1, barY + 3, 0xFF1A1A1A);
                graphics.m_280509_(barX, barY, barX + filledWidth, barY + 2, barColor);
                graphics.m_280168_().m_85849_();
                graphics.m_280262_();
            }
        }
        // Uses the same position as the freshness bar, so an item that is both perishable and
        // meltable has its melting bar drawn over the freshness bar.
        if (TopologicalPhysicsEngine.isMeltable(stack)) {
            float melting = TopologicalPhysicsEngine.getMelting(stack);
            if (melting > 0) {
                int barWidth = Math.max(12, maxX - minX - 6);
                // Same 0..100 scaling: melting 25 on an 18 px bar fills 4 px.
                int filledWidth = (int) (barWidth * (melting / 100.0f));
                int barX = minX + 3;
                int barY = maxY - 4;
                
                graphics.m_280168_().m_85836_();
                graphics.m_280168_().m_252880_(0.0f, 0.0f, 400.0f);
                graphics.m_280509_(barX - 1, barY - 1, barX + barWidth + 1, barY + 3, 0xFF1A1A1A);
                graphics.m_280509_(barX, barY, barX + filledWidth, barY + 2, 0xFF00BFFF);
                graphics.m_280168_().m_85849_();
                graphics.m_280262_();
            }
        }

        // Leaves depth testing and writes enabled no matter what they were before this call.
        RenderSystem.enableDepthTest();
        RenderSystem.depthMask(true);
    }

    /**
     * Renders the placement preview for the carried stack at z 200: drag-split
     * targets, a stack-merge highlight, or the placement ghost.
     */
    public static void renderGhostPreview(GuiGraphics graphics, GridModel grid, ItemStack carried,
            Rotation heldRotation, int startX, int startY, int mouseX, int mouseY, float partialTick,
            boolean isDraggingGrid, Set<GridPoint> draggedCells, int dragButton, Font font) {
        // Nothing is carried, so there is nothing to preview and no z translation is opened.
        if (carried.m_41619_()) {
            return;
        }

        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(0.0f, 0.0f, 200.0f); // z-level 200: draw above item models
        // The finally block runs the closing m_85849_ on every exit, including the early returns
        // of the drag and stack branches, keeping it paired with the m_85836_ above.
        try {
            int cursorCellX = (int) Math.floor((mouseX - startX) / (double) CELL_SIZE);
            int cursorCellY = (int) Math.floor((mouseY - startY) / (double) CELL_SIZE);

            // 1. Drag-distribution ghost if grid-wide dragging is active
            if (isDraggingGrid && draggedCells.size() > 1) {
                Minecraft mc = Minecraft.m_91087_();
                // Animation time is the player's f_19797_ plus partialTick. When mc or its
                // f_91074_ is null the time is 0, so sin gives 0 and pulse stays at 0.5.
                float time = mc != null && mc.f_91074_ != null ? (float) mc.f_91074_.f_19797_ + partialTick : 0.0f;
                float pulse = 0.5f + 0.5f * (float) Math.sin(time * 0.4f);
                // pulse runs 0..1, so alpha runs 0x78..0xB4 (120..180); at pulse 0.5 it is 150.
                int fillAlpha = (int) (0x78 + pulse * 0x3C);
                // Button 0 uses one colour set and every other button uses the second.
                int dragFill = dragButton == 0
                        ? (fillAlpha << 24) | 0x00D4FF
                        : (fillAlpha << 24) | 0xFFB700;
                int borderOuter = dragButton == 0 ? 0xFF80EEFF : 0xFFFFDF88;

                // Button 0 splits the carried count evenly by integer division; other buttons
                // place one per cell. Ten items over 3 cells shows 3 each, with the remainder of 1
                // not shown, and 2 items over 3 cells gives 0, so no numbers are drawn.
                int perCell = dragButton == 0 ? (carried.m_41613_() / draggedCells.size()) : 1;
                for (GridPoint cell : draggedCells) {
                    int px = startX + cell.x() * CELL_SIZE;
                    int py = startY + cell.y() * CELL_SIZE;
                    graphics.m_280509_(px + 1, py + 1, px + CELL_SIZE, py + CELL_SIZE, dragFill);
                    graphics.m_280509_(px, py, px + CELL_SIZE, py + 1, borderOuter);
                    graphics.m_280509_(px, py + CELL_SIZE - 1, px + CELL_SIZE, py + CELL_SIZE, borderOuter);
                    graphics.m_280509_(px, py, px + 1, py + CELL_SIZE, borderOuter);
                    graphics.m_280509_(px + CELL_SIZE - 1, py, px + CELL_SIZE, py + CELL_SIZE, borderOuter);
                    
                    if (perCell > 0) {
                        String numStr = String.valueOf(perCell);
                        // Centred horizontally: a 6 px wide number starts (24 − 6) / 2 = 9 px into
                        // the cell.
                        int textX = px + (CELL_SIZE - font.m_92895_(numStr)) / 2;
                        int textY = py + 8;
                        graphics.m_280056_(font, numStr, textX, textY, 0xFFFFFF, true);
                    }
                }
                // Draw the drag mode hint next to the cursor
                String dragModeHint = dragButton == 0
                        ? Component.m_237110_("gui.lorderen.drag_split", perCell).getString()
                        : Component.m_237115_("gui.lorderen.drag_single").getString();
                // The hint follows the cursor, 18 px right and 26 px down. The split message
                // carries perCell as its argument.
                graphics.m_280056_(font, dragModeHint, mouseX + 18, mouseY + 26, 0xFFFFFF, true);
                // Returning here skips both the stack highlight and the placement ghost while
                // dragging.
                return;
            }

            // 2. Standard single-drop / stack ghost
            PlacedItem targetItem = (cursorCellX >= 0 && cursorCellX < grid.getWidth() && cursorCellY >= 0 && cursorCellY < grid.getHeight())
                    ? grid.getItemAt(cursorCellX, cursorCellY) : null;
            
            // The bounds check above keeps getItemAt to in-range cells; off the grid, targetItem
            // is null. Stacking is offered only when m_150942_ accepts both stacks and the
            // target's count is below its m_41741_ value.
            boolean canStack = targetItem != null
                    && ItemStack.m_150942_(targetItem.getStack(), carried)
                    && targetItem.getStack().m_41613_() < targetItem.getStack().m_41741_();

            if (canStack) {
                Minecraft mc = Minecraft.m_91087_();
                float time = mc != null && mc.f_91074_ != null ? (float) mc.f_91074_.f_19797_ + partialTick : 0.0f;
                float pulse = 0.5f + 0.5f * (float) Math.sin(time * 0.4f);
                int fillAlpha = (int) (0x78 + pulse * 0x3C); //fillAlpha = (120..180)
                int stackFill = (fillAlpha << 24) | 0x00FFD700; // Golden highlight
                int borderOuter = 0xFFFFF0A0;
                // Every cell of the target item gets a full border, unlike the perimeter-only
                // outline of placed items, so the lines between its cells show.
                for (GridPoint cell : targetItem.getOccupiedCells()) {
                    int px = startX + cell.x() * CELL_SIZE;
                    int py = startY + cell.y() * CELL_SIZE;
                    graphics.m_280509_(px + 1, py + 1, px + CELL_SIZE, py + CELL_SIZE, stackFill);
                    graphics.m_280509_(px, py, px + CELL_SIZE, py + 1, borderOuter);
                    graphics.m_280509_(px, py + CELL_SIZE - 1, px + CELL_SIZE, py + CELL_SIZE, borderOuter);
                    graphics.m_280509_(px, py, px + 1, py + CELL_SIZE, borderOuter);
                    graphics.m_280509_(px + CELL_SIZE - 1, py, px + CELL_SIZE, py + CELL_SIZE, borderOuter);
                }
                return;
            }

            // The ghost uses the carried stack's geometry and the origin from
            // GridInputHandler.calculatePlacementOrigin, not the cursor cell computed above. A
            // multi-cell item is therefore positioned by that method's rule.
            ItemGeometry geom = GeometryRegistry.getGeometry(carried);
            GridPoint origin = GridInputHandler.calculatePlacementOrigin(geom, heldRotation, mouseX, mouseY, startX, startY);
            int cellX = origin.x();
            int cellY = origin.y();

            // canPlace judges the whole shape at that origin, and its answer sets one colour for
            // every ghost cell.
            boolean canPlace = grid.canPlace(geom, cellX, cellY, heldRotation, null);
            
            Minecraft mc = Minecraft.m_91087_();
            float time = mc != null && mc.f_91074_ != null ? (float) mc.f_91074_.f_19797_ + partialTick : 0.0f;
            // A slightly slower pulse than the other branches; alpha spans 0x69..0xA0 (105..160).
            float pulse = 0.5f + 0.5f * (float) Math.sin(time * 0.35f);
            int fillAlpha = (int) (0x69 + pulse * 0x37); //fillAlpha = (105..160)
            int ghostFill = canPlace
                    ? (fillAlpha << 24) | 0x0033DD66
                    : (fillAlpha << 24) | 0x00EE2233;
            int borderOuter = canPlace ? 0xFF66FFAA : 0xFFFF3344;
            
            // The offsets already account for heldRotation; each is added to the origin to give a
            // grid cell.
            List<GridPoint> offsets = geom.getOccupiedOffsets(heldRotation);
            for (GridPoint offset : offsets) {
                int gx = cellX + offset.x();
                int gy = cellY + offset.y();
                // Offsets that land outside the grid are skipped. A partly off-grid ghost is
                // clipped to its visible cells and keeps the colour chosen by canPlace.
                if (gx < 0 || gx >= grid.getWidth() || gy < 0 || gy >= grid.getHeight()) {
                    continue;
                }
                int px = startX + gx * CELL_SIZE;
                int py = startY + gy * CELL_SIZE;
                graphics.m_280509_(px + 1, py + 1, px + CELL_SIZE, py + CELL_SIZE, ghostFill);
                graphics.m_280509_(px, py, px + CELL_SIZE, py + 1, borderOuter);
                graphics.m_280509_(px, py + CELL_SIZE - 1, px + CELL_SIZE, py + CELL_SIZE, borderOuter);
                graphics.m_280509_(px, py, px + 1, py + CELL_SIZE, borderOuter);
                graphics.m_280509_(px + CELL_SIZE - 1, py, px + CELL_SIZE, py + CELL_SIZE, borderOuter);
            }
        } finally {
            graphics.m_280168_().m_85849_();
        }
    }

    /**
     * Draws an armor item with a humanoid model posed for its slot. It picks and prepares a cached
     * model, chooses a pivot and scale per slot and lets Forge hooks replace the model and
     * texture. It then draws a tinted base pass, a white overlay pass for dyeable items, and a
     * foil pass when m_41793_ is true. Returns false when m_167973_ is null or the slot is not one
     * of the four armor slots, so render3DItemModel can fall back.
     */
    public static boolean render3DArmorPiece(GuiGraphics graphics, ItemStack stack, ArmorItem armorItem, Rotation rotation, int geomW, int geomH) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.m_167973_() == null) return false;

        EquipmentSlot slot = armorItem.m_40402_();
        boolean isLeggings = (slot == EquipmentSlot.LEGS);

        // Both models are created together. Leggings use the second one and every other slot uses
        // the first.
        if (outerArmorModel == null || innerArmorModel == null) {
            outerArmorModel = new HumanoidModel<>(mc.m_167973_().m_171103_(ModelLayers.f_171165_));
            innerArmorModel = new HumanoidModel<>(mc.m_167973_().m_171103_(ModelLayers.f_171164_));
        }

        HumanoidModel<LivingEntity> defaultModel = isLeggings ? innerArmorModel : outerArmorModel;
        // The model is shared across calls and slots, so every field written from here on persists
        // into the next call.
        defaultModel.m_8009_(false);
        defaultModel.f_102610_ = false;

        float pivotY;
        float baseScale;

        // Each case sets f_104207_ on the parts it uses and zeroes their three rotation fields. It
        // then picks a vertical offset in sixteenths and a pixel scale: head 4 and 40, chest −6
        // and 44, legs −16.5 and 44, feet −20 and 46.
        switch (slot) {
            case HEAD:
                defaultModel.f_102808_.f_104207_ = true;
                defaultModel.f_102809_.f_104207_ = true;
                defaultModel.f_102808_.f_104203_ = 0.0f; defaultModel.f_102808_.f_104204_ = 0.0f; defaultModel.f_102808_.f_104205_ = 0.0f;
                defaultModel.f_102809_.f_104203_ = 0.0f; defaultModel.f_102809_.f_104204_ = 0.0f; defaultModel.f_102809_.f_104205_ = 0.0f;
                pivotY = 4.0f;
                baseScale = 40.0f;
                break;
            case CHEST:
                defaultModel.f_102810_.f_104207_ = true;
                defaultModel.f_102811_.f_104207_ = true;
                defaultModel.f_102812_.f_104207_ = true;
                defaultModel.f_102810_.f_104203_ = 0.0f; defaultModel.f_102810_.f_104204_ = 0.0f; defaultModel.f_102810_.f_104205_ = 0.0f;
                defaultModel.f_102811_.f_104203_ = 0.0f; defaultModel.f_102811_.f_104204_ = 0.0f; defaultModel.f_102811_.f_104205_ = 0.0f;
                defaultModel.f_102812_.f_104203_ = 0.0f; defaultModel.f_102812_.f_104204_ = 0.0f; defaultModel.f_102812_.f_104205_ = 0.0f;
                pivotY = -6.0f;
                baseScale = 44.0f;
                break;
            case LEGS:
                defaultModel.f_102810_.f_104207_ = true;
                defaultModel.f_102813_.f_104207_ = true;
                defaultModel.f_102814_.f_104207_ = true;
                defaultModel.f_102810_.f_104203_ = 0.0f; defaultModel.f_102810_.f_104204_ = 0.0f; defaultModel.f_102810_.f_104205_ = 0.0f;
                defaultModel.f_102813_.f_104203_ = 0.0f; defaultModel.f_102813_.f_104204_ = 0.0f; defaultModel.f_102813_.f_104205_ = 0.0f;
                defaultModel.f_102814_.f_104203_ = 0.0f; defaultModel.f_102814_.f_104204_ = 0.0f; defaultModel.f_102814_.f_104205_ = 0.0f;
                pivotY = -16.5f;
                baseScale = 44.0f;
                break;
            case FEET:
                defaultModel.f_102813_.f_104207_ = true;
                defaultModel.f_102814_.f_104207_ = true;
                defaultModel.f_102813_.f_104203_ = 0.0f; defaultModel.f_102813_.f_104204_ = 0.0f; defaultModel.f_102813_.f_104205_ = 0.0f;
                defaultModel.f_102814_.f_104203_ = 0.0f; defaultModel.f_102814_.f_104204_ = 0.0f; defaultModel.f_102814_.f_104205_ = 0.0f;
                pivotY = -20.0f;
                baseScale = 46.0f;
                break;
            default:
                return false;
        }

        // The hook receives the posed default model, and whatever it returns is what gets drawn.
        Model model = ForgeHooksClient.getArmorModel(
                mc.f_91074_,
                stack,
                slot,
                defaultModel
        );

        // Splits a namespaced material name at the first colon: "mymod:steel" gives domain mymod
        // and name steel, while a name with no colon keeps domain minecraft. Leggings read layer
        // 2, so plain "steel" leggings default to
        // minecraft:textures/models/armor/steel_layer_2.png.
        String textureName = armorItem.m_40401_().m_6082_();
        String domain = "minecraft";
        int colonIdx = textureName.indexOf(':');
        if (colonIdx != -1) {
            domain = textureName.substring(0, colonIdx);
            textureName = textureName.substring(colonIdx + 1);
        }
        String defaultTexture = String.format(Locale.ROOT, "%s:textures/models/armor/%s_layer_%d.png", domain, textureName, isLeggings ? 2 : 1);

        // The hook may replace the default path. The base pass passes null as the type argument;
        // the overlay pass below passes "overlay".
        String textureResStr = ForgeHooksClient.getArmorTexture(
                mc.f_91074_,
                stack,
                defaultTexture,
                slot,
                null
        );
        ResourceLocation textureRes = ResourceLocation.m_135820_(textureResStr);
        
        // If parsing yields null, a fixed texture path is used instead, so a model is still drawn.
        if (textureRes == null) {
            textureRes = ResourceLocation.m_135820_("minecraft:textures/models/armor/iron_layer_1.png");
        }

        graphics.m_280168_().m_85836_();
        RenderSystem.enableDepthTest();
        Lighting.m_166384_();

        // Order matters: grid rotation first, then a fixed 18° and 10° tilt, then the scale with z
        // negated, then the pivot shift. Because the shift comes after the scale it is in model
        // units and gets multiplied: chest −6 / 16 = −0.375, times 44 is −16.5.
        graphics.m_280168_().m_252781_(Axis.f_252403_.m_252977_(rotation.getDegrees()));
        graphics.m_280168_().m_252781_(Axis.f_252436_.m_252977_(18.0f));
        graphics.m_280168_().m_252781_(Axis.f_252529_.m_252977_(10.0f));
        graphics.m_280168_().m_85841_(baseScale, baseScale, -baseScale);
        graphics.m_280168_().m_252880_(0.0f, pivotY / 16.0f, 0.0f);

        float red = 1.0f, green = 1.0f, blue = 1.0f;
        // Dyeable items tint the base pass with their colour unpacked from packed RGB, so 0x3366CC
        // gives 0.2, 0.4, 0.8. All other items stay white.
        if (stack.m_41720_() instanceof DyeableLeatherItem dyeable) {
            int color = dyeable.m_41121_(stack);
            red = (color >> 16 & 0xFF) / 255.0f;
            green = (color >> 8 & 0xFF) / 255.0f;
            blue = (color & 0xFF) / 255.0f;
        }

        MultiBufferSource.BufferSource bufferSource = graphics.m_280091_();
        var vertexConsumer = bufferSource.m_6299_(RenderType.m_110431_(textureRes));
        // Only the base pass carries the dye tint; the overlay and foil passes are drawn with
        // white.
        model.m_7695_(graphics.m_280168_(), vertexConsumer, 15728880, OverlayTexture.f_118083_, red, green, blue, 1.0f);

        if (stack.m_41720_() instanceof DyeableLeatherItem) {
            // The overlay path is the base path with an _overlay suffix. If it parses to null, the
            // overlay pass is skipped.
            String overlayPath = String.format(Locale.ROOT, "%s:textures/models/armor/%s_layer_%d_overlay.png", domain, textureName, isLeggings ? 2 : 1);
            String overlayResStr = ForgeHooksClient.getArmorTexture(mc.f_91074_, stack, overlayPath, slot, "overlay");
            ResourceLocation overlayRes = ResourceLocation.m_135820_(overlayResStr);
            if (overlayRes != null) {
                var overlayConsumer = bufferSource.m_6299_(RenderType.m_110431_(overlayRes));
                model.m_7695_(graphics.m_280168_(), overlayConsumer, 15728880, OverlayTexture.f_118083_, 1.0f, 1.0f, 1.0f, 1.0f);
            }
        }

        // The foil pass is drawn last, over the same geometry, when m_41793_ is true.
        if (stack.m_41793_()) {
            var foilConsumer = bufferSource.m_6299_(RenderType.m_110484_());
            model.m_7695_(graphics.m_280168_(), foilConsumer, 15728880, OverlayTexture.f_118083_, 1.0f, 1.0f, 1.0f, 1.0f);
        }

        bufferSource.m_109911_();
        Lighting.m_84931_();
        graphics.m_280168_().m_85849_();
        return true;
    }

    /**
     * Draws an elytra with the shared elytra model. It builds the model once, poses both wings,
     * rotates, scales by 32 and shifts by −1.02 model units on y. It then draws with a
     * player-specific texture when one is available, plus a foil pass when m_41793_ is true.
     * Returns false only when m_167973_ is null.
     */
    public static boolean render3DElytra(GuiGraphics graphics, ItemStack stack, Rotation rotation, int geomW, int geomH) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.m_167973_() == null) return false;

        if (elytraModel == null) {
            ModelPart root = mc.m_167973_().m_171103_(ModelLayers.f_171141_);
            elytraLeftWing = root.m_171324_("left_wing");
            elytraRightWing = root.m_171324_("right_wing");
            elytraModel = new ElytraModel<>(root);
        }
        
        // The wings are posed again on every call because the parts are shared. The right wing
        // takes the negated f_104205_ and f_104200_ of the left, so the pair is set symmetrically.
        elytraLeftWing.f_104203_ = 0.2617994f;
        elytraLeftWing.f_104204_ = 0.0f;
        elytraLeftWing.f_104205_ = -0.2617994f;
        elytraLeftWing.f_104200_ = 5.0f;
        elytraLeftWing.f_104201_ = 0.0f;
        elytraLeftWing.f_104202_ = 0.0f;

        elytraRightWing.f_104203_ = 0.2617994f;
        elytraRightWing.f_104204_ = 0.0f;
        elytraRightWing.f_104205_ = 0.2617994f;
        elytraRightWing.f_104200_ = -5.0f;
        elytraRightWing.f_104201_ = 0.0f;
        elytraRightWing.f_104202_ = 0.0f;

        graphics.m_280168_().m_85836_();
        RenderSystem.enableDepthTest();
        Lighting.m_166384_();

        graphics.m_280168_().m_252781_(Axis.f_252403_.m_252977_(rotation.getDegrees()));
        graphics.m_280168_().m_252781_(Axis.f_252436_.m_252977_(16.0f));
        graphics.m_280168_().m_252781_(Axis.f_252529_.m_252977_(8.0f));
        float baseScale = 32.0f;
        graphics.m_280168_().m_85841_(baseScale, baseScale, -baseScale);
        graphics.m_280168_().m_252880_(0.0f, -1.02f, 0.0f);

        // The default texture. The first player texture check below that passes replaces it, and
        // when f_91074_ is null the default stays.
        ResourceLocation textureRes = new ResourceLocation("minecraft", "textures/entity/elytra.png");
        if (mc.f_91074_ != null) {
            if (mc.f_91074_.m_108562_() && mc.f_91074_.m_108563_() != null) {
                textureRes = mc.f_91074_.m_108563_();
            } else if (mc.f_91074_.m_108555_() && mc.f_91074_.m_108561_() != null) {
                textureRes = mc.f_91074_.m_108561_();
            }
        }

        MultiBufferSource.BufferSource bufferSource = graphics.m_280091_();
        var vertexConsumer = bufferSource.m_6299_(RenderType.m_110431_(textureRes));
        elytraModel.m_7695_(graphics.m_280168_(), vertexConsumer, 15728880, OverlayTexture.f_118083_, 1.0f, 1.0f, 1.0f, 1.0f);

        if (stack.m_41793_()) {
            var foilConsumer = bufferSource.m_6299_(RenderType.m_110484_());
            elytraModel.m_7695_(graphics.m_280168_(), foilConsumer, 15728880, OverlayTexture.f_118083_, 1.0f, 1.0f, 1.0f, 1.0f);
        }

        bufferSource.m_109911_();
        Lighting.m_84931_();
        graphics.m_280168_().m_85849_();
        return true;
    }

    /**
     * Renders an item's 3D model with a rotation and scale chosen by item type;
     * armor and elytra are drawn with their entity models.
     */
    public static void render3DItemModel(GuiGraphics graphics, ItemStack stack, Rotation rotation, int geomW, int geomH) {
        // Empty stacks draw nothing. Armor and elytra go to their own renderers first and fall
        // through to the baked model only when those return false.
        if (stack.m_41619_()) return;

        if (stack.m_41720_() instanceof ArmorItem armorItem) {
            if (render3DArmorPiece(graphics, stack, armorItem, rotation, geomW, geomH)) return;
        }

        // Matches either the ElytraItem class or the exact item Items.f_42741_.
        if (stack.m_41720_() instanceof ElytraItem || stack.m_150930_(Items.f_42741_)) {
            if (render3DElytra(graphics, stack, rotation, geomW, geomH)) return;
        }

        Minecraft mc = Minecraft.m_91087_();
        ItemRenderer itemRenderer = mc.m_91291_();
        // The baked model is resolved once and passed to the render call at the end, so
        // classification and drawing use the same model.
        BakedModel model = itemRenderer.m_174264_(stack, mc.f_91073_, mc.f_91074_, 0);

        graphics.m_280168_().m_85836_();
        RenderSystem.enableDepthTest();

        // These flags feed an if/else chain where the first match wins: shield, banner, sword,
        // trident, bow or crossbow, tool, block, then everything else.
        boolean isShield = stack.m_41720_() instanceof ShieldItem;
        boolean isBanner = stack.m_41720_() instanceof BannerItem;
        // Beds and doors are recognised either by item class or by the block a BlockItem places.
        boolean isBed = stack.m_41720_() instanceof BedItem || (stack.m_41720_() instanceof BlockItem bi && bi.m_40614_() instanceof BedBlock);
        boolean isDoor = stack.m_41720_() instanceof DoubleHighBlockItem || (stack.m_41720_() instanceof BlockItem bi && bi.m_40614_() instanceof DoorBlock);
        boolean isTorch = stack.m_150930_(Items.f_42000_) || stack.m_150930_(Items.f_42053_) || stack.m_150930_(Items.f_41978_);
        // A BlockItem, or a model whose m_7539_ is true, counts as a block unless it is a banner,
        // a door or one of the three torch items. Beds always count.
        boolean isBlock = !isBanner && !isDoor && !isTorch && (model.m_7539_() || isBed || stack.m_41720_() instanceof BlockItem);
        boolean isSword = stack.m_41720_() instanceof SwordItem;
        boolean isTrident = stack.m_41720_() instanceof TridentItem;
        boolean isBow = stack.m_41720_() instanceof BowItem;
        boolean isCrossbow = stack.m_41720_() instanceof CrossbowItem;
        boolean isTool = stack.m_41720_() instanceof DiggerItem;

        // Only the block and generic branches switch to the GUI display context; shields, banners
        // and the diagonal items render with NONE.
        ItemDisplayContext displayContext = ItemDisplayContext.NONE;
        // Scale follows the larger side. A generic item gets 20 at size 1, 32 at 2 and 46 at 3 or
        // more; a block gets 21 at 1 and 40 from 2; a bed always gets 30.
        int maxDim = Math.max(geomW, geomH);
        
        // The shield translates after scaling, so its 0.5 shift is multiplied by 46 into 23. The
        // banner translates before rotating and scaling, so its 4.5 stays in plain GUI pixels.
        if (isShield) {
            float baseScale = 46.0f;
            graphics.m_280168_().m_252781_(Axis.f_252403_.m_252977_(rotation.getDegrees()));
            graphics.m_280168_().m_252931_(new Matrix4f().scaling(1.0f, -1.0f, 1.0f));
            graphics.m_280168_().m_252781_(Axis.f_252436_.m_252977_(16f));
            graphics.m_280168_().m_252781_(Axis.f_252529_.m_252977_(8f));
            graphics.m_280168_().m_85841_(baseScale, baseScale, baseScale);
            graphics.m_280168_().m_252880_(0.5f, 0.5f, 0.5f);
        } else if (isBanner) {
            graphics.m_280168_().m_252880_(0.0f, 4.5f, 0.0f);
            float baseScale = 11.5f;
            graphics.m_280168_().m_252781_(Axis.f_252403_.m_252977_(rotation.getDegrees()));
            graphics.m_280168_().m_252931_(new Matrix4f().scaling(1.0f, -1.0f, 1.0f));
            graphics.m_280168_().m_252781_(Axis.f_252436_.m_252977_(15f));
            graphics.m_280168_().m_252781_(Axis.f_252529_.m_252977_(6f));
            graphics.m_280168_().m_85841_(baseScale, baseScale, baseScale);
        } else if (isSword) {
            // Swords grow from 46, and tridents from 48, to 56 once the larger side reaches 4
            // cells. Bows, crossbows and tools grow from 32 to 46 at 3 cells.
            float baseScale = maxDim >= 4 ? 56.0f : 46.0f;
            graphics.m_280168_().m_252781_(Axis.f_252403_.m_252977_(rotation.getDegrees() - 45.0f)); // diagonal
            graphics.m_280168_().m_252931_(new Matrix4f().scaling(1.0f, -1.0f, 1.0f));
            graphics.m_280168_().m_252781_(Axis.f_252436_.m_252977_(16f));
            graphics.m_280168_().m_252781_(Axis.f_252529_.m_252977_(10f));
            graphics.m_280168_().m_85841_(baseScale, baseScale, baseScale);
        } else if (isTrident) {
            float baseScale = maxDim >= 4 ? 56.0f : 48.0f;
            // Tridents turn +45° while swords, bows and tools turn −45°, so they lie along the
            // opposite diagonal.
            graphics.m_280168_().m_252781_(Axis.f_252403_.m_252977_(rotation.getDegrees() + 45.0f)); // diagonal
            graphics.m_280168_().m_252931_(new Matrix4f().scaling(1.0f, -1.0f, 1.0f));
            graphics.m_280168_().m_252781_(Axis.f_252436_.m_252977_(16f));
            graphics.m_280168_().m_252781_(Axis.f_252529_.m_252977_(10f));
            graphics.m_280168_().m_85841_(baseScale, baseScale, baseScale);
        } else if (isBow || isCrossbow) {
            float baseScale = maxDim >= 3 ? 46.0f : 32.0f;
            graphics.m_280168_().m_252781_(Axis.f_252403_.m_252977_(rotation.getDegrees() - 45.0f)); // diagonal
            graphics.m_280168_().m_252931_(new Matrix4f().scaling(1.0f, -1.0f, 1.0f));
            graphics.m_280168_().m_252781_(Axis.f_252436_.m_252977_(16f));
            graphics.m_280168_().m_252781_(Axis.f_252529_.m_252977_(10f));
            graphics.m_280168_().m_85841_(baseScale, baseScale, baseScale);
        } else if (isTool) {
            float baseScale = maxDim >= 3 ? 46.0f : 32.0f;
            graphics.m_280168_().m_252781_(Axis.f_252403_.m_252977_(rotation.getDegrees() - 45.0f)); // diagonal
            graphics.m_280168_().m_252931_(new Matrix4f().scaling(1.0f, -1.0f, 1.0f));
            graphics.m_280168_().m_252781_(Axis.f_252436_.m_252977_(16f));
            graphics.m_280168_().m_252781_(Axis.f_252529_.m_252977_(10f));
            graphics.m_280168_().m_85841_(baseScale, baseScale, baseScale);
        } else if (isBlock) {
            displayContext = ItemDisplayContext.GUI;
            float blockScale = isBed ? 30.0f : (maxDim >= 2 ? 40.0f : 21.0f);
            graphics.m_280168_().m_252781_(Axis.f_252403_.m_252977_(rotation.getDegrees()));
            graphics.m_280168_().m_252931_(new Matrix4f().scaling(1.0f, -1.0f, 1.0f));
            graphics.m_280168_().m_85841_(blockScale, blockScale, blockScale);
        } else {
            displayContext = ItemDisplayContext.GUI;
            float itemScale = maxDim >= 3 ? 46.0f : (maxDim >= 2 ? 32.0f : 20.0f);
            graphics.m_280168_().m_252781_(Axis.f_252403_.m_252977_(rotation.getDegrees()));
            graphics.m_280168_().m_252931_(new Matrix4f().scaling(1.0f, -1.0f, 1.0f));
            graphics.m_280168_().m_85841_(itemScale, itemScale, itemScale);
        }

        // Banners and generic items count as 3D only if m_7539_ is true; every other branch always
        // does. Flat lighting is chosen only for non-3D models whose m_7547_ is false, and
        // m_84931_ is called after drawing either way.
        boolean is3D = isBlock || isShield || isSword || isTrident || isBow || isCrossbow || isTool || model.m_7539_();
        boolean useFlatLight = !is3D && !model.m_7547_();
        if (useFlatLight) {
            Lighting.m_84930_();
        } else {
            Lighting.m_84931_();
        }

        MultiBufferSource.BufferSource bufferSource = graphics.m_280091_();
        // The same 15728880 and OverlayTexture.f_118083_ values as in the armor and elytra passes
        // are used here.
        itemRenderer.m_115143_(stack, displayContext, false, graphics.m_280168_(), bufferSource, 15728880, OverlayTexture.f_118083_, model);
        bufferSource.m_109911_();

        Lighting.m_84931_();
        graphics.m_280168_().m_85849_();
    }

    /**
     * Draws the carried stack at the cursor at z 260 with the same model routine as placed items,
     * then its count at z 400 with depth testing off. Width and height are read from the geometry
     * for heldRotation and only steer render3DItemModel's scale. The trident offsets repeat those
     * of renderScaledPlacedItem.
     */
    public static void renderCarried3DItem(GuiGraphics graphics, ItemStack stack, Rotation heldRotation, int mouseX, int mouseY, Font font) {
        if (stack.m_41619_()) return;

        ItemGeometry geom = GeometryRegistry.getGeometry(stack);
        int geomW = geom.getWidth(heldRotation);
        int geomH = geom.getHeight(heldRotation);

        // Unlike placed items, the anchor is the cursor itself rather than a cell centre.
        int renderX = mouseX;
        int renderY = mouseY;

        // Per-rotation offset for tridents
        if (stack.m_41720_() instanceof TridentItem) {
            switch (heldRotation) {
                case R0 -> {
                    renderX -= 20;
                    renderY -= CELL_SIZE;
                }
                case R90 -> {
                    renderX += CELL_SIZE;
                    renderY -= 20;
                }
                case R180 -> {
                    renderX += 20;
                    renderY += CELL_SIZE;
                }
                case R270 -> {
                    renderX -= CELL_SIZE;
                    renderY += 20;
                }
            }
        }

        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_((float) renderX, (float) renderY, 260.0f); // z-level 260: above the grid and ghost
        render3DItemModel(graphics, stack, heldRotation, geomW, geomH);
        graphics.m_280168_().m_85849_();

        // Quantity Count label carried
        if (stack.m_41613_() > 1) {
            // The count sits 10 px right of and 14 px below the cursor at z 400, with depth state
            // restored right after. A count of 1 shows no label.
            String countStr = String.valueOf(stack.m_41613_());
            RenderSystem.disableDepthTest();
            RenderSystem.depthMask(false);
            
            graphics.m_280168_().m_85836_();
            graphics.m_280168_().m_252880_(0.0f, 0.0f, 400.0f);
            graphics.m_280056_(font, countStr, mouseX + 10, mouseY + 14, 0xFFFFFF, true);
            graphics.m_280168_().m_85849_();
            graphics.m_280262_();
            
            RenderSystem.enableDepthTest();
            RenderSystem.depthMask(true);
        }
    }

    /**
     * Generates detailed mouse hover tooltips for a given shared grid section.
     */
    public static void renderGridTooltip(GuiGraphics graphics, Font font, GridModel grid,
            int startX, int startY, int mouseX, int mouseY, boolean isCarriedEmpty) {
        // Tooltips are suppressed while a stack is carried, the same rule as the hover highlight.
        if (!isCarriedEmpty) {
            return;
        }

        // The same floor-based cell lookup as the hover test, so positions just left of or above
        // the grid give −1 and return here.
        int cellX = (int) Math.floor((mouseX - startX) / (double) CELL_SIZE);
        int cellY = (int) Math.floor((mouseY - startY) / (double) CELL_SIZE);
        if (cellX < 0 || cellX >= grid.getWidth() || cellY < 0 || cellY >= grid.getHeight()) {
            return;
        }

        PlacedItem item = grid.getItemAt(cellX, cellY);
        if (item == null) {
            return;
        }

        ItemStack stack = item.getStack();
        List<Component> lines = new ArrayList<>();
        // Lines come in a fixed order: name, size with rotation degrees, weight, condition lines,
        // and the controls hint last.
        lines.add(stack.m_41786_());
        lines.add(Component.m_237110_("tooltip.lorderen.size",
                item.getWidth(), item.getHeight(), item.getRotation().getDegrees()));
        // Weight is formatted with Locale.US to two decimals, so 1.5 shows as "1.50" with a dot
        // whatever the user's locale.
        float itemWeight = ItemWeightRegistry.getItemWeightKg(stack, true);
        lines.add(Component.m_237110_("tooltip.lorderen.weight",
                String.format(Locale.US, "%.2f", itemWeight)));

        // Physics parameters
        if (TopologicalPhysicsEngine.isPerishable(stack)) {
            float freshness = TopologicalPhysicsEngine.getFreshness(stack);
            // The colour codes use the same 60 and 25 cut-offs as the freshness bar. Freshness is
            // truncated to an int, so 99.9 shows as 99.
            String freshnessColor = freshness > 60.0f ? "§a" : freshness > 25.0f ? "§e" : "§c";
            lines.add(Component.m_237110_("tooltip.lorderen.freshness", freshnessColor, (int) freshness));
            // The contaminated line is added only under the perishable check, so a contaminated
            // stack that is not perishable shows no such line.
            if (TopologicalPhysicsEngine.isContaminated(stack)) {
                lines.add(Component.m_237115_("tooltip.lorderen.contaminated"));
            }
        }
        if (TopologicalPhysicsEngine.isFragile(stack)) {
            // Fragile items report the weight resting above them. At 3.0 or more they get the
            // danger line, at any positive amount the weight line, and at zero the plain fragile
            // line, each formatted to one decimal in Locale.US.
            float weightAbove = TopologicalPhysicsEngine.getTotalWeightAbove(grid, item);
            if (weightAbove >= 3.0f) {
                lines.add(Component.m_237110_("tooltip.lorderen.crushing_danger", String.format(Locale.US, "%.1f", weightAbove)));
            } else if (weightAbove > 0) {
                lines.add(Component.m_237110_("tooltip.lorderen.fragile_weight", String.format(Locale.US, "%.1f", weightAbove)));
            } else {
                lines.add(Component.m_237115_("tooltip.lorderen.fragile"));
            }
        } else if (itemWeight >= 3.0f) {
            // The heavy-load line depends on the item's own weight and is skipped for fragile
            // items, even when they weigh 3 or more.
            lines.add(Component.m_237115_("tooltip.lorderen.heavy_load"));
        }
        if (TopologicalPhysicsEngine.isContaminant(stack)) {
            lines.add(Component.m_237115_("tooltip.lorderen.contaminant"));
        }
        if (TopologicalPhysicsEngine.isHeatSource(stack)) {
            lines.add(Component.m_237115_("tooltip.lorderen.heat_source"));
        }
        if (TopologicalPhysicsEngine.isMeltable(stack)) {
            float melting = TopologicalPhysicsEngine.getMelting(stack);
            // Meltable items show either the truncated melting value or, at zero, the plain
            // meltable line.
            if (melting > 0) {
                lines.add(Component.m_237110_("tooltip.lorderen.melting", (int) melting));
            } else {
                lines.add(Component.m_237115_("tooltip.lorderen.meltable"));
            }
        }
        lines.add(Component.m_237115_("tooltip.lorderen.controls"));
        // Drawn at the mouse position with every collected line.
        graphics.m_280666_(font, lines, mouseX, mouseY);
    }
}
