/*
 * Draws and drives a 500x296 inventory screen built around a grid of shaped items laid out in
 * 24-pixel cells, with a left panel that switches between equipment slots, a 2x2 crafting layout
 * and a paged list of Curios slots. Each frame, m_88315_ hides the carried stack from the
 * superclass pass and redraws it as a 3D model, then layers a placement ghost and tooltips on top,
 * while m_7286_ paints the background, grid items, animated gears, compass and a health, hunger
 * and weight plaque. The mouse and key handlers do not edit the grid; they turn cursor positions
 * into cell coordinates and send packets through ModNetwork. The client keeps only the sub-mode it
 * sets on the menu, the Curios page, the held rotation, click timing and drag state. A press on
 * the grid while carrying starts a drag that m_7979_ extends and m_6348_ finishes, either as a
 * multi-cell distribute or as a single placement.
 */
package com.lorderen.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.math.Axis;
import com.lorderen.api.GridModel;
import com.lorderen.api.GridPoint;
import com.lorderen.api.ItemGeometry;
import com.lorderen.api.PlacedItem;
import com.lorderen.api.Rotation;
import com.lorderen.client.gui.common.AdaptiveGuiScaler;
import com.lorderen.client.gui.common.GridRenderer;
import com.lorderen.client.gui.common.ITopologicalGridScreen;
import com.lorderen.compat.curios.CurioSlotInfo;
import com.lorderen.compat.curios.CuriosIntegration;
import com.lorderen.core.geometry.GeometryRegistry;
import com.lorderen.core.physics.TopologicalPhysicsEngine;
import com.lorderen.core.weight.ItemWeightRegistry;
import com.lorderen.menu.TopologicalMenu;
import com.lorderen.network.ModNetwork;
import com.lorderen.network.PacketCurioAction;
import com.lorderen.network.PacketDistributeHeld;
import com.lorderen.network.PacketDropItem;
import com.lorderen.network.PacketHotbarSwap;
import com.lorderen.network.PacketPickupItem;
import com.lorderen.network.PacketPlaceHeld;
import com.lorderen.network.PacketQuickCollect;
import com.lorderen.network.PacketSetInventoryMode;
import com.lorderen.network.PacketShiftMoveToHotbar;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.EffectRenderingInventoryScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.renderer.Rect2i;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TridentItem;

/**
 * Fulfils ITopologicalGridScreen through getGridItemUnderMouse and getGridItemAreaUnderMouse,
 * which map screen coordinates onto the GridModel held by the menu, using the same cell math as
 * every handler in the class.
 */
public class TopologicalScreen extends EffectRenderingInventoryScreen<TopologicalMenu> implements ITopologicalGridScreen {
    /**
     * One 512x512 sheet supplies the panel background (its top-left 500x296 region), the three
     * gear sprites, the compass frame and needles, and the empty equipment slot icons; every blit
     * from it passes 512, 512 as the sheet size, so moving a sprite in the image means changing
     * its u and v here.
     */
    private static final ResourceLocation SCROLL_TEXTURE = ResourceLocation.m_135820_("lorderen:textures/gui/alchemist_scroll_case.png");
    
    /**
     * Pixel size of one grid cell. Every mouse-to-cell conversion subtracts the grid origin,
     * divides by this and floors, so a point 23 pixels right of the origin is cell 0 and 24 pixels
     * right is cell 1.
     */
    public static final int CELL_SIZE = 24;
    /**
     * Offsets of the grid's top-left corner from the panel origin; getGridStartX and getGridStartY
     * add them to f_97735_ and f_97736_ on every call, so the grid follows the panel whenever
     * m_7856_ recenters it.
     */
    public static final int GRID_START_OFFSET_X = 216;
    public static final int GRID_START_OFFSET_Y = 60;

    /**
     * Rotation applied to the carried stack's geometry in the ghost preview, the carried model and
     * every placement packet. The R key cycles it with next(), and picking up a grid item copies
     * that item's rotation here, so the stack goes back at the rotation it had.
     */
    private Rotation heldRotation = Rotation.R0;
    /**
     * True from a press on a grid cell while carrying until the release of dragButton, or until a
     * triple click abandons it; while true, m_7979_ collects cells and renderGhostPreview shows
     * the multi-cell preview.
     */
    private boolean isDraggingGrid = false;
    /**
     * Button that began the current drag, or -1 when none; drag and release events from any other
     * button fall through to the superclass, and the button also chooses the preview colours and
     * the per-cell count.
     */
    private int dragButton = -1;
    /**
     * Cells visited during a drag. LinkedHashSet holds each cell once in visit order, and that
     * order is what PacketDistributeHeld receives; the size also caps the drag at the carried
     * count and sets the per-cell split shown in the preview.
     */
    private final Set<GridPoint> draggedCells = new LinkedHashSet<>();
    /**
     * Time and button of the previous press plus a run counter; m_6375_ uses them to spot three
     * left presses, each within 350 ms of the one before.
     */
    private long lastClickTime = 0;
    private int lastClickButton = -1;
    private int clickCount = 0;
    /**
     * Zero-based page of the Curios list at eight slots per page. renderCuriosReliquary clamps it
     * each frame, because the list is fetched fresh every time and may be shorter than when the
     * page was chosen.
     */
    private int curiosPage = 0;

    /**
     * Fixes the panel at 500 by 296, the size of the background region drawn from SCROLL_TEXTURE;
     * m_7856_ passes these two fields to AdaptiveGuiScaler and uses them to center the panel.
     */
    public TopologicalScreen(TopologicalMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        this.f_97726_ = 500;
        this.f_97727_ = 296;
    }

    /**
     * Calls AdaptiveGuiScaler.adjustScale with the panel size before the superclass setup, then
     * overrides the panel origin with half the free space, clamped at 0. With f_96543_ at 640 the
     * left edge is (640-500)/2 = 70; at 480 the raw value would be -10 and the clamp pins the
     * panel to the left edge instead of pushing it off screen.
     */
    @Override
    protected void m_7856_() {
        AdaptiveGuiScaler.adjustScale(this.f_96541_, this, this.f_97726_, this.f_97727_);
        super.m_7856_();
        this.f_97735_ = Math.max(0, (this.f_96543_ - this.f_97726_) / 2);
        this.f_97736_ = Math.max(0, (this.f_96544_ - this.f_97727_) / 2);
    }

    /**
     * Runs the superclass first and then AdaptiveGuiScaler.restoreScale, the counterpart of the
     * adjustScale call made in m_7856_.
     */
    @Override
    public void m_7861_() {
        super.m_7861_();
        AdaptiveGuiScaler.restoreScale(this.f_96541_);
    }

    /**
     * Screen x of grid column 0, recomputed from f_97735_ on each call rather than cached, so
     * every caller sees the panel's current position.
     */
    private int getGridStartX() {
        return this.f_97735_ + GRID_START_OFFSET_X;
    }

    private int getGridStartY() {
        return this.f_97736_ + GRID_START_OFFSET_Y;
    }

    /**
     * Floors instead of truncating, so points left of or above the grid give negative cells. With
     * the grid starting at x 286, mouseX 280 gives floor(-0.25) = -1 rather than 0. There is no
     * range check here; out-of-range cells go straight to GridModel.getItemAt.
     */
    @Override
    public PlacedItem getGridItemUnderMouse(double mouseX, double mouseY) {
        int cellX = (int) Math.floor((mouseX - this.getGridStartX()) / (double) CELL_SIZE);
        int cellY = (int) Math.floor((mouseY - this.getGridStartY()) / (double) CELL_SIZE);
        return this.f_97732_.getGrid().getItemAt(cellX, cellY);
    }

    /**
     * Returns null when no item is under the cursor, otherwise the item's bounding box in screen
     * pixels, built from its x, y, width and height times CELL_SIZE. For an item at (2,1) sized
     * 2x3 with the grid at (286,120), the rect starts at (334,144) and is 48 by 72.
     */
    @Override
    public Rect2i getGridItemAreaUnderMouse(double mouseX, double mouseY) {
        PlacedItem item = this.getGridItemUnderMouse(mouseX, mouseY);
        if (item == null) return null;
        return new Rect2i(this.getGridStartX() + item.getX() * CELL_SIZE, this.getGridStartY() + item.getY() * CELL_SIZE,
                item.getWidth() * CELL_SIZE, item.getHeight() * CELL_SIZE);
    }

    /**
     * Layer order matters: background and superclass pass first, then the carried model, the ghost
     * preview, m_280072_ and the custom tooltips, so each later layer draws over the earlier ones.
     */
    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);

        // Temporarily clear menu carried to prevent default item rendering under cursor
        ItemStack carried = this.f_97732_.m_142621_();
        boolean is3DCarried = !carried.m_41619_();
        if (is3DCarried) {
            this.f_97732_.m_142503_(ItemStack.f_41583_);
        }

        super.m_88315_(graphics, mouseX, mouseY, partialTick);

        // The stack is put back before anything else draws, because renderGhostPreview,
        // renderCustomTooltips and the input handlers all read the carried stack from the menu and
        // would otherwise still find ItemStack.f_41583_ there.
        if (is3DCarried) {
            this.f_97732_.m_142503_(carried);
            this.renderCarried3DItem(graphics, carried, mouseX, mouseY);
        }

        this.renderGhostPreview(graphics, mouseX, mouseY, partialTick);
        this.m_280072_(graphics, mouseX, mouseY);
        this.renderCustomTooltips(graphics, mouseX, mouseY);
    }

    /**
     * Paints the texture, mode buttons, the left panel for the current sub-mode, column numbers,
     * hover glow, item tints and models, counts and bars, gears, compass and finally the plaque.
     * Later fills cover earlier ones, so this order decides what overlaps what.
     */
    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        RenderSystem.enableBlend();
        
        // 1. Draw customized Alchemist Scroll Case directly from dedicated Png texture (500x296)
        graphics.m_280163_(SCROLL_TEXTURE, this.f_97735_, this.f_97736_, 0, 0, 500, 296, 512, 512);

        this.renderModeButtons(graphics, mouseX, mouseY);
        
        // 1. Left Paper Area: Equipment / Crafting / Curios Slots
        int charCenterX = this.f_97735_ + 119;
        int charBaseY = this.f_97736_ + 205;

        // Sub-mode 2 shows Curios only when Curios is loaded; without it, even with the menu in
        // mode 2, the else branch draws the equipment layout, which matches the third mode button
        // being hidden.
        if (this.f_97732_.getSubMode() == 1) {
            this.renderCraftingMatrix(graphics, this.f_97735_, this.f_97736_, mouseX, mouseY);
            // Draw Character Entity facing mouseX & mouseY
            if (this.f_96541_ != null && this.f_96541_.f_91074_ != null) {
                InventoryScreen.m_274545_(graphics, charCenterX, charBaseY, 36, (float)charCenterX - mouseX, (float)(charBaseY - 36) - mouseY, this.f_96541_.f_91074_);
            }
        } else if (this.f_97732_.getSubMode() == 2 && CuriosIntegration.isCuriosLoaded()) {
            this.renderCuriosReliquary(graphics, this.f_97735_, this.f_97736_, mouseX, mouseY);
        } else {
            // Draw Character Entity facing mouseX & mouseY
            if (this.f_96541_ != null && this.f_96541_.f_91074_ != null) {
                InventoryScreen.m_274545_(graphics, charCenterX, charBaseY, 46, (float)charCenterX - mouseX, (float)(charBaseY - 45) - mouseY, this.f_96541_.f_91074_);
            }
            
            // Each call passes the menu slot index (0 to 4) whose emptiness decides the
            // placeholder, and that slot's placeholder sprite column, stepping by 20 from u 10 to
            // u 90.
            this.renderEquipmentSlot(graphics, this.f_97735_ + 111, this.f_97736_ + 26, 0, 10, mouseX, mouseY); // Helmet
            this.renderEquipmentSlot(graphics, this.f_97735_ + 43, this.f_97736_ + 82, 1, 30, mouseX, mouseY);  // Chest
            this.renderEquipmentSlot(graphics, this.f_97735_ + 43, this.f_97736_ + 138, 2, 50, mouseX, mouseY); // Off-hand
            this.renderEquipmentSlot(graphics, this.f_97735_ + 179, this.f_97736_ + 82, 3, 70, mouseX, mouseY); // Legs
            this.renderEquipmentSlot(graphics, this.f_97735_ + 179, this.f_97736_ + 138, 4, 90, mouseX, mouseY); // Boots
        }

        // 2. Column Numbers (1-10) above the grid
        int startX = getGridStartX();
        // Column numbers sit 13 pixels above row 0.
        int tabY = getGridStartY() - 13;
        // hoveredCol tests x alone, so a header lights up even when the cursor is above or below
        // the grid. The range check limits it to columns 0 to 9 and gives -1 left of the grid,
        // where division alone would round small negative offsets toward column 0.
        int hoveredCol = (mouseX >= startX && mouseX < startX + 10 * CELL_SIZE) ? (mouseX - startX) / CELL_SIZE : -1;
        
        for (int col = 0; col < 10; col++) {
            int tx = startX + col * CELL_SIZE;
            String numStr = String.valueOf(col + 1);
            // Centers each number in its cell: if "1" measures 6 pixels the offset is (24-6)/2 =
            // 9, and a 12-pixel "10" gets 6.
            int textOffset = (CELL_SIZE - this.f_96547_.m_92895_(numStr)) / 2;
            int numColor = (col == hoveredCol) ? 0xFFFFFF : 0xc4a46c;
            graphics.m_280056_(this.f_96547_, numStr, tx + textOffset, tabY, numColor, true);
        }

        // Animation clock in ticks, f_19797_ of the player plus partialTick; without a player it
        // stays at 0, freezing the glow pulse, the gears and the compass wobble.
        float time = (this.f_96541_ != null && this.f_96541_.f_91074_ != null) ? this.f_96541_.f_91074_.f_19797_ + partialTick : 0.0F;

        // 3. Pulsing highlight of the hovered grid cell while nothing is carried
        int cellX = (int) Math.floor((mouseX - startX) / (double) CELL_SIZE);
        int cellY = (int) Math.floor((mouseY - this.getGridStartY()) / (double) CELL_SIZE);
        // Uses a fixed 10x6 bound rather than the grid's own size, and is skipped while something
        // is carried, when renderGhostPreview marks the cells instead.
        if (cellX >= 0 && cellX < 10 && cellY >= 0 && cellY < 6 && this.f_97732_.m_142621_().m_41619_()) {
            float pulse = 0.5f + 0.5f * (float)Math.sin(time * 0.2f);
            // pulse runs from 0 to 1, giving an alpha of 18 to 50 out of 255; at time 0, sin is 0,
            // pulse is 0.5 and alpha is 34. The alpha is then shifted into the top byte of the
            // colour.
            int alpha = (int)(18.0f + pulse * 32.0f);
            int glowColor = (alpha << 24) | 0xc4a46c; // Warm parchment embossed golden glow
            int hx = startX + cellX * CELL_SIZE;
            int hy = this.getGridStartY() + cellY * CELL_SIZE;
            graphics.m_280509_(hx + 1, hy + 1, hx + CELL_SIZE, hy + CELL_SIZE, glowColor);
        }

        GridModel grid = this.f_97732_.getGrid();

        // 4. Render all placed items (Scaled up icons with chamfered square borders)
        for (PlacedItem item : grid.getItems()) {
            this.renderScaledPlacedItem(graphics, item, startX, this.getGridStartY(), mouseX, mouseY);
        }

        // 5. Render overlay decorations
        for (PlacedItem item : grid.getItems()) {
            // A separate loop, so every item's count and bars are drawn after all the models, not
            // only after its own.
            this.renderItemOverlayDecorations(graphics, item, startX, this.getGridStartY());
        }

        // 6. Render animated forged apparatuses (Rotating compass and gears)
        this.renderAnimatedGears(graphics, this.f_97735_, this.f_97736_, time);
        this.renderAnimatedCompass(graphics, this.f_97735_ + 468, this.f_97736_ + 102, time);

        // 7. Status plaque (health, hunger, weight)
        this.renderInstrumentPlaque(graphics, this.f_97735_ + 247, this.f_97736_ + 239, 224, 38);
    }

    // =========================================================================
    // MODE TOGGLE BUTTONS
    // =========================================================================

    private void renderModeButtons(GuiGraphics graphics, int mouseX, int mouseY) {
        int subMode = this.f_97732_.getSubMode();

        // --- 1. Button 1: Equipment Mode ---
        int b1X = this.f_97735_ + 36;
        int b1Y = this.f_97736_ + 26;
        boolean b1Hover = mouseX >= b1X && mouseX <= b1X + 22 && mouseY >= b1Y && mouseY <= b1Y + 22;
        // The active state is read from the menu's sub-mode, so a setSubMode in m_6375_ shows up
        // on the next frame.
        this.renderSingleModeButton(graphics, b1X, b1Y, subMode == 0, b1Hover, new ItemStack(Items.f_42469_));

        // --- 2. Button 2: Crafting Mode ---
        int b2X = this.f_97735_ + 62;
        int b2Y = this.f_97736_ + 26;
        boolean b2Hover = mouseX >= b2X && mouseX <= b2X + 22 && mouseY >= b2Y && mouseY <= b2Y + 22;
        this.renderSingleModeButton(graphics, b2X, b2Y, subMode == 1, b2Hover, new ItemStack(Items.f_41960_));

        // --- 3. Button 3: Curios Mode - Only when Curios is loaded ---
        if (CuriosIntegration.isCuriosLoaded()) {
            int b3X = this.f_97735_ + 88;
            int b3Y = this.f_97736_ + 26;
            boolean b3Hover = mouseX >= b3X && mouseX <= b3X + 22 && mouseY >= b3Y && mouseY <= b3Y + 22;
            this.renderSingleModeButton(graphics, b3X, b3Y, subMode == 2, b3Hover, new ItemStack(Items.f_151049_));
        }
    }

    /**
     * Three nested fills give a shadow ring, a rim and a face. Colours test active before hover,
     * so an active button ignores hover. The active branch adds a light top and left edge and a
     * tint; the idle branch adds a dark inset edge. The 16-pixel icon at offset 3 leaves 3 pixels
     * on each side of the 22-pixel face.
     */
    private void renderSingleModeButton(GuiGraphics graphics, int x, int y, boolean active, boolean hover, ItemStack iconItem) {
        int rimColor = active ? 0xFFFFDF88 : (hover ? 0xFFC4A46C : 0xFF583E1E);
        int faceColor = active ? 0xFF8A6A36 : (hover ? 0xFF3D2A14 : 0xFF1C130A);
        int shadowColor = 0xFF0A0704;
        graphics.m_280509_(x - 1, y - 1, x + 23, y + 23, shadowColor);
        graphics.m_280509_(x, y, x + 22, y + 22, rimColor);
        graphics.m_280509_(x + 1, y + 1, x + 21, y + 21, faceColor);
        
        if (active) {
            graphics.m_280509_(x, y, x + 22, y + 1, 0xFFFFEAA8);
            graphics.m_280509_(x, y, x + 1, y + 22, 0xFFFFEAA8);
            graphics.m_280509_(x + 2, y + 2, x + 20, y + 20, 0x30FFD470);
        } else {
            graphics.m_280509_(x + 1, y + 1, x + 21, y + 2, 0xFF0D0905);
            graphics.m_280509_(x + 1, y + 1, x + 2, y + 21, 0xFF0D0905);
        }
        graphics.m_280203_(iconItem, x + 3, y + 3);
    }

    /**
     * Draws frames only: cells step by 22, so the four input frames start at panel (64,76),
     * (86,76), (64,98) and (86,98), and the result frame is at (146,87). The result star reads the
     * menu slot at index 14.
     */
    private void renderCraftingMatrix(GuiGraphics graphics, int lx, int ty, int mouseX, int mouseY) {
        // Minimalist, chamfered, Alchemical Brass/Gold Crafting Slots Rendering
        for (int row = 0; row < 2; row++) {
            for (int col = 0; col < 2; col++) {
                int sx = lx + 64 + col * 22;
                int sy = ty + 76 + row * 22;
                // Chamfered engraved block outer rim
                graphics.m_280509_(sx - 3, sy - 3, sx + 19, sy + 19, 0xFF0A0704); // Deep cavity shadow
                graphics.m_280509_(sx - 2, sy - 2, sx + 18, sy + 18, 0xFF8A6A36); // Brass bezel
                graphics.m_280509_(sx - 1, sy - 1, sx + 17, sy + 17, 0xFF241A10); // Dark frame recess
                graphics.m_280509_(sx, sy, sx + 16, sy + 16, 0xFF0E1524); // Deep slot cavity
                // Inner edge shading
                graphics.m_280509_(sx, sy, sx + 16, sy + 1, 0xFF060910); // Inner highlight
                graphics.m_280509_(sx, sy, sx + 1, sy + 16, 0xFF060910);
                graphics.m_280509_(sx, sy + 15, sx + 16, sy + 16, 0xFF1A263C); // Inner shadow
                graphics.m_280509_(sx + 15, sy, sx + 16, sy + 16, 0xFF1A263C);
                // Corner gilded rivets
                graphics.m_280509_(sx - 2, sy - 2, sx - 1, sy - 1, 0xFFFFEAA8);
                graphics.m_280509_(sx + 17, sy - 2, sx + 18, sy - 1, 0xFFFFEAA8);
                graphics.m_280509_(sx - 2, sy + 17, sx - 1, sy + 18, 0xFFFFEAA8);
                graphics.m_280509_(sx + 17, sy + 17, sx + 18, sy + 18, 0xFFFFEAA8);
            }
        }
        // Arrow indicator between grid
        int ax = lx + 112;
        int ay = ty + 95;
        // Drawing an arrow using amber & parchment squares
        graphics.m_280509_(ax, ay - 2, ax + 18, ay + 2, 0xFFC4A46C); // Stem
        graphics.m_280509_(ax + 1, ay - 1, ax + 17, ay + 1, 0xFFFFE890); // highlight
        // Arrow head
        for (int i = 0; i < 6; i++) {
            graphics.m_280509_(ax + 18 + i, ay - (5 - i), ax + 19 + i, ay + (6 - i), 0xFFC4A46C);
            if (i < 5) graphics.m_280509_(ax + 18 + i, ay - (4 - i), ax + 19 + i, ay + (5 - i), 0xFFFFE890);
        }
        
        // Output result slot box with corner rivets
        int rx = lx + 146;
        int ry = ty + 87;
        graphics.m_280509_(rx - 5, ry - 5, rx + 21, ry + 21, 0xFF0A0704); // Deep shadow
        graphics.m_280509_(rx - 4, ry - 4, rx + 20, ry + 20, 0xFFD4AF37); // Brass frame
        graphics.m_280509_(rx - 3, ry - 3, rx + 19, ry + 19, 0xFFFFDF88); // Parchment border
        graphics.m_280509_(rx - 2, ry - 2, rx + 18, ry + 18, 0xFF7A5818); // Alchemy brass
        graphics.m_280509_(rx - 1, ry - 1, rx + 17, ry + 17, 0xFF140E06); // Dark slot
        graphics.m_280509_(rx, ry, rx + 16, ry + 16, 0xFF070B14); // Deep slot cavity
        
        // Ornate corner screws
        graphics.m_280509_(rx - 4, ry - 4, rx - 2, ry - 2, 0xFFE53935);
        graphics.m_280509_(rx + 18, ry - 4, rx + 20, ry - 2, 0xFFE53935);
        graphics.m_280509_(rx - 4, ry + 18, rx - 2, ry + 20, 0xFFE53935);
        graphics.m_280509_(rx + 18, ry + 18, rx + 20, ry + 20, 0xFFE53935);

        // Center Gilded Sigil Seal inside Result Box if empty
        if (this.f_97732_.f_38839_.get(14).m_7993_().m_41619_()) {
            String star = "✧";
            int starX = rx + 8 - this.f_96547_.m_92895_(star) / 2;
            graphics.m_280056_(this.f_96547_, star, starX, ry + 4, 0x90FFDF88, false);
        }
    }

    /**
     * Fetches the Curios slot list each frame, clamps curiosPage to it, then draws page arrows,
     * the player model and the current page's slots. renderCustomTooltips and m_6375_ repeat the
     * same page and position math, so a change to the layout has to be made in all three.
     */
    private void renderCuriosReliquary(GuiGraphics graphics, int lx, int ty, int mouseX, int mouseY) {
        if (this.f_96541_ == null || this.f_96541_.f_91074_ == null) return;
        Player player = this.f_96541_.f_91074_;
        
        List<CurioSlotInfo> curioSlots = CuriosIntegration.getPlayerCuriosSlots(player);
        int totalSlots = curioSlots.size();
        // Eight slots per page with at least one page: 0 slots give 1 page, 8 give 1, 9 give 2 and
        // 17 give 3.
        int totalPages = Math.max(1, (int) Math.ceil(totalSlots / 8.0));
        // The upper clamp runs first. Since totalPages is at least 1 it never yields a negative
        // page, and the lower clamp covers a negative starting value.
        if (this.curiosPage >= totalPages) this.curiosPage = totalPages - 1;
        if (this.curiosPage < 0) this.curiosPage = 0;

        // 1. Page navigation below the mode button icons
        if (totalPages > 1) {
            int prevX = lx + 72;
            int nextX = lx + 152;
            int pageY = ty + 38;

            // Prev button
            boolean prevHover = mouseX >= prevX && mouseX <= prevX + 14 && mouseY >= pageY && mouseY <= pageY + 12;
            // An arrow that cannot move further takes a muted colour and ignores hover. The hover
            // box is inclusive, 15 by 13 pixels.
            int prevColor = (this.curiosPage > 0) ? (prevHover ? 0xFFFFF0A0 : 0xFFC4A46C) : 0xFF554433;
            graphics.m_280509_(prevX, pageY, prevX + 14, pageY + 12, 0xFF0E121A);
            graphics.m_280509_(prevX, pageY, prevX + 14, pageY + 1, prevColor);
            graphics.m_280509_(prevX, pageY + 11, prevX + 14, pageY + 12, prevColor);
            graphics.m_280509_(prevX, pageY, prevX + 1, pageY + 12, prevColor);
            graphics.m_280509_(prevX + 13, pageY, prevX + 14, pageY + 12, prevColor);
            graphics.m_280137_(this.f_96547_, "<", prevX + 7, pageY + 2, prevColor);

            // Page info string in center
            String pageStr = (this.curiosPage + 1) + " / " + totalPages;
            graphics.m_280137_(this.f_96547_, pageStr, lx + 119, pageY + 2, 0xFFFFDF88);

            // Next button
            boolean nextHover = mouseX >= nextX && mouseX <= nextX + 14 && mouseY >= pageY && mouseY <= pageY + 12;
            int nextColor = (this.curiosPage < totalPages - 1) ? (nextHover ? 0xFFFFF0A0 : 0xFFC4A46C) : 0xFF554433;
            graphics.m_280509_(nextX, pageY, nextX + 14, pageY + 12, 0xFF0E121A);
            graphics.m_280509_(nextX, pageY, nextX + 14, pageY + 1, nextColor);
            graphics.m_280509_(nextX, pageY + 11, nextX + 14, pageY + 12, nextColor);
            graphics.m_280509_(nextX, pageY, nextX + 1, pageY + 12, nextColor);
            graphics.m_280509_(nextX + 13, pageY, nextX + 14, pageY + 12, nextColor);
            graphics.m_280137_(this.f_96547_, ">", nextX + 7, pageY + 2, nextColor);
        }

        // 2. Render character statue in the middle
        int charCenterX = lx + 119;
        int charBaseY = ty + 205;
        // The model is drawn at size 38, centered between the two slot columns at panel x 44 and
        // 172.
        InventoryScreen.m_274545_(graphics, charCenterX, charBaseY, 38, (float)charCenterX - mouseX, (float)(charBaseY - 38) - mouseY, player);

        // 3. Render up to 8 Curios slots of the current page in a 2-column grid
        int startIdx = this.curiosPage * 8;
        for (int i = 0; i < 8; i++) {
            int slotIdx = startIdx + i;
            if (slotIdx >= totalSlots) break;

            CurioSlotInfo info = curioSlots.get(slotIdx);
            // Slot i of a page goes to column i % 2 and row i / 2, with rows 34 pixels apart from
            // panel y 64. For example, i=5 lands in column 1, row 2, at panel (172,132). The break
            // above leaves a partial last page showing only its own slots.
            int col = i % 2;
            int row = i / 2;
            int sx = (col == 0) ? lx + 44 : lx + 172;
            int sy = ty + 64 + row * 34;

            // Draw the custom slot box (16x16)
            this.renderSingleCurioSlot(graphics, sx, sy, info, mouseX, mouseY);
        }
    }

    /**
     * An empty slot shows a glyph chosen from its lowercased identifier, so "Ring" and "ring"
     * match the same case, and any unlisted identifier gets the star. A filled slot draws
     * info.getStack() instead. The hover test is an exclusive 16-pixel box, unlike the inclusive
     * 23-pixel mode buttons.
     */
    private void renderSingleCurioSlot(GuiGraphics graphics, int sx, int sy, CurioSlotInfo info, int mouseX, int mouseY) {
        // Slot case box (16x16 core, chamfered frame)
        graphics.m_280509_(sx - 3, sy - 3, sx + 19, sy + 19, 0xFF0A0704); // Deep cavity shadow
        graphics.m_280509_(sx - 2, sy - 2, sx + 18, sy + 18, 0xFF8A6A36); // Brass bezel
        graphics.m_280509_(sx - 1, sy - 1, sx + 17, sy + 17, 0xFF241A10); // Dark frame recess
        graphics.m_280509_(sx, sy, sx + 16, sy + 16, 0xFF0B1424); // Deep slot cavity

        // Bezel highlight edges and corner rivets
        graphics.m_280509_(sx - 2, sy - 2, sx + 18, sy - 1, 0xFFD8B26A);
        graphics.m_280509_(sx - 2, sy - 2, sx - 1, sy + 18, 0xFFD8B26A);
        graphics.m_280509_(sx - 2, sy - 2, sx - 1, sy - 1, 0xFFFFEAA8);
        graphics.m_280509_(sx + 17, sy - 2, sx + 18, sy - 1, 0xFFFFEAA8);
        graphics.m_280509_(sx - 2, sy + 17, sx - 1, sy + 18, 0xFFFFEAA8);
        graphics.m_280509_(sx + 17, sy + 17, sx + 18, sy + 18, 0xFFFFEAA8);

        // Render Slot category icon or stack
        if (info.isEmpty()) {
            String sigil = switch (info.getIdentifier().toLowerCase()) {
                case "ring" -> "○";
                case "necklace" -> "◇";
                case "belt" -> "≡";
                case "head" -> "▲";
                case "back" -> "⚑";
                case "body" -> "■";
                case "hands" -> "҂";
                case "charm" -> "❖";
                default -> "✧"; // default Sigil
            };
            int sigilX = sx + 8 - this.f_96547_.m_92895_(sigil) / 2;
            graphics.m_280056_(this.f_96547_, sigil, sigilX, sy + 4, 0x90FFDF88, false);
        } else {
            // Draw actual filled item
            graphics.m_280203_(info.getStack(), sx, sy);
            graphics.m_280370_(this.f_96547_, info.getStack(), sx, sy);
        }

        // Hover highlight
        if (mouseX >= sx && mouseX < sx + 16 && mouseY >= sy && mouseY < sy + 16) {
            graphics.m_280509_(sx, sy, sx + 16, sy + 16, 0x35FFD700);
        }
    }

    // =========================================================================
    // CLOCKWORK GEARS & COMPASS RENDERERS
    // =========================================================================

    private void renderAnimatedGears(GuiGraphics graphics, int lx, int ty, float time) {
        float speed = 0.3f;
        // Gear rotation angles; the middle gear turns the other way
        float angle1 = time * speed; // Left
        float angle2 = -time * speed * 0.75f + 11.25f; // Middle
        float angle3 = time * speed * 1.2f + 18.0f; // Right

        // Blending is set before the chassis and sprites so the translucent dark layer in
        // renderSpriteGear mixes with what lies beneath it.
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        // Draw background casing chassis for the gears mount
        this.renderGearChassis(graphics, lx, ty);

        // Render layered isometric gears
        this.renderSpriteGear(graphics, lx + 311, ty + 224, 13.0f, angle1, 10, 330, 64);   // Left
        this.renderSpriteGear(graphics, lx + 336, ty + 225, 17.0f, angle2, 90, 330, 80);   // Middle (largest)
        this.renderSpriteGear(graphics, lx + 360, ty + 224, 11.0f, angle3, 190, 330, 56);  // Right (smallest)

        // Center metallic axle brass hub pivots
        this.renderAxleHub(graphics, lx + 311, ty + 224);
        this.renderAxleHub(graphics, lx + 336, ty + 225);
        this.renderAxleHub(graphics, lx + 360, ty + 224);
    }

    /**
     * Frames the area from panel (293,210) to (378,238), which encloses the three gear centers at
     * x 311, 336 and 360.
     */
    private void renderGearChassis(GuiGraphics graphics, int lx, int ty) {
        // Beveled case with trim
        int gx1 = lx + 293;
        int gy1 = ty + 210;
        int gx2 = lx + 378;
        int gy2 = ty + 238;

        graphics.m_280509_(gx1 - 1, gy1 - 1, gx2 + 1, gy2 + 1, 0xFF080604); // Deep frame shadow
        graphics.m_280509_(gx1, gy1, gx2, gy2, 0xFF583E1E); // Trim border
        graphics.m_280509_(gx1 + 1, gy1 + 1, gx2 - 1, gy1 + 2, 0xFF9E7730); // Top bevel highlight
        graphics.m_280509_(gx1 + 1, gy1 + 1, gx1 + 2, gy2 - 1, 0xFF9E7730); // Left bevel highlight
        graphics.m_280509_(gx1 + 2, gy1 + 2, gx2 - 2, gy2 - 2, 0xFF0E121A); // Inner dark core

        // Brass reinforcement bolts in 4 corners
        graphics.m_280509_(gx1 + 2, gy1 + 2, gx1 + 4, gy1 + 4, 0xFFFFDF88); // Top-left
        graphics.m_280509_(gx2 - 4, gy1 + 2, gx2 - 2, gy1 + 4, 0xFFFFDF88); // Top-right
        graphics.m_280509_(gx1 + 2, gy2 - 4, gx1 + 4, gy2 - 2, 0xFFFFDF88); // Bottom-left
        graphics.m_280509_(gx2 - 4, gy2 - 4, gx2 - 2, gy2 - 2, 0xFFFFDF88); // Bottom-right
    }

    /**
     * Two fills cross to cover everything except the c-by-c corner squares; four more fills
     * restore each corner square inset by one pixel. This leaves a one-pixel L-shaped notch at
     * each corner: with c=3, the top-left notch is the three pixels along row y1 plus the three
     * down column x1, five pixels in all.
     */
    private void fillChamferedBox(GuiGraphics graphics, int x1, int y1, int x2, int y2, int c, int color) {
        graphics.m_280509_(x1 + c, y1, x2 - c, y2, color);
        graphics.m_280509_(x1, y1 + c, x2, y2 - c, color);
        graphics.m_280509_(x1 + 1, y1 + 1, x1 + c, y1 + c, color);
        graphics.m_280509_(x2 - c, y1 + 1, x2 - 1, y1 + c, color);
        graphics.m_280509_(x1 + 1, y2 - c, x1 + c, y2 - 1, color);
        graphics.m_280509_(x2 - c, y2 - c, x2 - 1, y2 - 1, color);
    }

    /**
     * Draws in a local frame at the hub center, squashed to 0.7 vertically like the gears, with
     * the push and pop keeping that transform from affecting later draws.
     */
    private void renderAxleHub(GuiGraphics graphics, int cx, int cy) {
        // Elevated metallic pivot hub with isometric depth, ambient shadow, and screw heads
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(cx, cy, 0);
        graphics.m_280168_().m_85841_(1.0F, 0.7F, 1.0F);
        
        // Drop shadow underneath
        graphics.m_280509_(-4, -1, 4, 6, 0xB0040302);
        
        // Isometric vertical hub casing sides
        graphics.m_280509_(-4, -3, 4, 5, 0xFF14110E); // Deep shadow outline
        graphics.m_280509_(-3, -3, 3, 4, 0xFF4A3418); // Brass metal casing
        
        // Top brass hub face
        graphics.m_280509_(-2, -3, 2, 2, 0xFFD4AF37); // Shiny Alchemy Brass
        graphics.m_280509_(-2, -3, 0, -1, 0xFFFFDF88); // Metallic highlight
        
        // Center bearing hole
        graphics.m_280509_(-1, -1, 1, 1, 0xFF0E121A);
        graphics.m_280168_().m_85849_();
    }

    /**
     * Draws one sprite five times, moving from the lowest, darkest copy (offset 3.8 before the 0.7
     * squash) through 2.6, 1.4 and 0.6 to the untinted copy at 0. The brightest copy ends on top
     * and the darker ones show as a lower rim. Every copy gets the same rotation, applied after
     * its offset, so each spins about its own shifted center.
     */
    private void renderSpriteGear(GuiGraphics graphics, int cx, int cy, float displayRadius, float angleDeg, int u, int v, int spriteSize) {
        // Draw gear as a layered isometric metal cog: tinted, offset copies beneath the main sprite give it depth
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(cx, cy, 0);
        graphics.m_280168_().m_85841_(1.0F, 0.7F, 1.0F); // Isometric perspective flattening

        // Layer 4: Outer deep shadow outline
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(0, 3.8f, 0);
        graphics.m_280168_().m_252781_(Axis.f_252403_.m_252977_(angleDeg));
        RenderSystem.setShaderColor(0.02f, 0.02f, 0.02f, 0.95f); // Black dark contour
        // The sprite's square region is scaled into a square twice displayRadius wide, centered on
        // the origin. The int casts truncate, so a radius of 13.0 gives a corner at -13 and a size
        // of 26.
        graphics.m_280411_(SCROLL_TEXTURE, (int) -displayRadius, (int) -displayRadius, (int) (displayRadius * 2), (int) (displayRadius * 2), u, v, spriteSize, spriteSize, 512, 512);
        graphics.m_280168_().m_85849_();

        // Layer 3: Iron metallic shadow rim
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(0, 2.6f, 0);
        graphics.m_280168_().m_252781_(Axis.f_252403_.m_252977_(angleDeg));
        RenderSystem.setShaderColor(0.24f, 0.18f, 0.14f, 1.0f); // Dark weathered iron
        graphics.m_280411_(SCROLL_TEXTURE, (int) -displayRadius, (int) -displayRadius, (int) (displayRadius * 2), (int) (displayRadius * 2), u, v, spriteSize, spriteSize, 512, 512);
        graphics.m_280168_().m_85849_();

        // Layer 2: Polished rim casing
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(0, 1.4f, 0);
        graphics.m_280168_().m_252781_(Axis.f_252403_.m_252977_(angleDeg));
        RenderSystem.setShaderColor(0.48f, 0.38f, 0.28f, 1.0f); // Dark ribbed bronze
        graphics.m_280411_(SCROLL_TEXTURE, (int) -displayRadius, (int) -displayRadius, (int) (displayRadius * 2), (int) (displayRadius * 2), u, v, spriteSize, spriteSize, 512, 512);
        graphics.m_280168_().m_85849_();

        // Layer 1: Gilded brass highlighted cog face
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(0, 0.6f, 0);
        graphics.m_280168_().m_252781_(Axis.f_252403_.m_252977_(angleDeg));
        RenderSystem.setShaderColor(0.75f, 0.65f, 0.52f, 1.0f); // Gold-tinted alchemical brass
        graphics.m_280411_(SCROLL_TEXTURE, (int) -displayRadius, (int) -displayRadius, (int) (displayRadius * 2), (int) (displayRadius * 2), u, v, spriteSize, spriteSize, 512, 512);
        graphics.m_280168_().m_85849_();

        // Layer 0: The main untinted clockwork gear
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252781_(Axis.f_252403_.m_252977_(angleDeg));
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
        graphics.m_280411_(SCROLL_TEXTURE, (int) -displayRadius, (int) -displayRadius, (int) (displayRadius * 2), (int) (displayRadius * 2), u, v, spriteSize, spriteSize, 512, 512);
        graphics.m_280168_().m_85849_();

        // Sets the shader colour back to white before the final pop so no tint carries into the
        // hubs or any later draw.
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
        graphics.m_280168_().m_85849_();
    }

    /**
     * The frame is drawn unrotated first, then a shadow needle shifted 1 right and 1.5 down, then
     * the copper needle on top. Both needles share one angle: the negated m_146908_ of the player,
     * or 0 without one, plus a small sine wobble.
     */
    private void renderAnimatedCompass(GuiGraphics graphics, int cx, int cy, float time) {
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        
        // Draw static outer Brass Mount Frame from Texture (starting at u=440, v=440)
        graphics.m_280411_(SCROLL_TEXTURE, cx - 28, cy - 28, 56, 56, 440.0F, 440.0F, 56, 56, 512, 512);

        // Player orientation mapping angle
        float playerYaw = (this.f_96541_ != null && this.f_96541_.f_91074_ != null) ? -this.f_96541_.f_91074_.m_146908_() : 0.0f;
        
        // Slow vibrating needle (amplitude +/- 1.8 degrees)
        float vibration = (float)Math.sin(time * 0.18f) * 1.8f;
        // If the player reads 90, the needle sits at -90 plus a wobble that is 0 at time 0 and
        // never exceeds 1.8 either way.
        float needleAngle = playerYaw + vibration;

        // 1. Draw offset shadow needle below the compass needle
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(cx + 1.0f, cy + 1.5f, 0);
        graphics.m_280168_().m_252781_(Axis.f_252403_.m_252977_(needleAngle));
        graphics.m_280411_(SCROLL_TEXTURE, -16, -16, 32, 32, 295.0F, 330.0F, 32, 32, 512, 512);
        graphics.m_280168_().m_85849_();

        // 2. Draw Copper Needle centered over it
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(cx, cy, 0);
        graphics.m_280168_().m_252781_(Axis.f_252403_.m_252977_(needleAngle));
        graphics.m_280411_(SCROLL_TEXTURE, -16, -16, 32, 32, 260.0F, 330.0F, 32, 32, 512, 512);
        graphics.m_280168_().m_85849_();
    }

    // =========================================================================
    // PLACED ITEM RENDERERS
    // =========================================================================

    private void renderScaledPlacedItem(GuiGraphics graphics, PlacedItem item, int startX, int startY, int mouseX, int mouseY) {
        List<GridPoint> cells = item.getOccupiedCells();
        if (cells.isEmpty()) return;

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

        // maxX and maxY are one past the last cell: a single cell at (3,2) with the grid at
        // (286,120) spans x 358 to 382 and y 168 to 192.
        int minX = startX + minCol * CELL_SIZE;
        int minY = startY + minRow * CELL_SIZE;
        int maxX = startX + (maxCol + 1) * CELL_SIZE;
        int maxY = startY + (maxRow + 1) * CELL_SIZE;

        // Check hovering
        boolean isHovered = false;
        int hoverCellX = (int) Math.floor((mouseX - startX) / (double) CELL_SIZE);
        int hoverCellY = (int) Math.floor((mouseY - startY) / (double) CELL_SIZE);
        // Hover means the cursor cell is one of this item's cells, not merely inside its bounding
        // box, and it counts only while nothing is carried.
        if (item.containsCell(hoverCellX, hoverCellY) && this.f_97732_.m_142621_().m_41619_()) {
            isHovered = true;
        }

        // Translucent cell tint
        int fillAlpha = isHovered ? 0x65 : 0x48; // 40% / 28% Alpha
        int cellFill = (fillAlpha << 24) | 0xD4B26C; // Amber & Gold tint
        for (GridPoint cell : cells) {
            int cx = startX + cell.x() * CELL_SIZE;
            int cy = startY + cell.y() * CELL_SIZE;
            graphics.m_280509_(cx + 1, cy + 1, cx + CELL_SIZE, cy + CELL_SIZE, cellFill);
            // A one-pixel light line along each cell's inner top and left edges.
            graphics.m_280509_(cx + 1, cy + 1, cx + CELL_SIZE, cy + 2, 0x40FFFFFF);
            graphics.m_280509_(cx + 1, cy + 1, cx + 2, cy + CELL_SIZE, 0x40FFFFFF);
        }

        // Engraved Gold/Brass frame borders around the item's shape
        int borderOuter = isHovered ? 0xFFFFF0B0 : 0xFFFFDF88; // Polished gold outer bezel
        int borderInner = isHovered ? 0xFFD8B060 : 0xFF9E7730; // Inner bronze bezel trim
        for (GridPoint cell : cells) {
            int cx = startX + cell.x() * CELL_SIZE;
            int cy = startY + cell.y() * CELL_SIZE;
            
            // Borders only on edges not shared with another cell of the same item
            boolean top = !item.containsCell(cell.x(), cell.y() - 1);
            boolean bottom = !item.containsCell(cell.x(), cell.y() + 1);
            boolean left = !item.containsCell(cell.x() - 1, cell.y());
            boolean right = !item.containsCell(cell.x() + 1, cell.y());

            // The outer line is drawn on the cell edge and the inner line one pixel in. Cells of
            // the same item draw no border where they touch, so a 2x1 item shows one continuous
            // outline.
            if (top) {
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
        
        // Draw condition highlights
        if (TopologicalPhysicsEngine.isContaminated(stack)) {
            for (GridPoint cell : cells) {
                int cx = startX + cell.x() * CELL_SIZE;
                int cy = startY + cell.y() * CELL_SIZE;
                graphics.m_280509_(cx + 1, cy + 1, cx + CELL_SIZE, cy + CELL_SIZE, 0x5033AA11); // Toxic Green
            }
        }
        if (TopologicalPhysicsEngine.isCrushing(stack)) {
            for (GridPoint cell : cells) {
                int cx = startX + cell.x() * CELL_SIZE;
                int cy = startY + cell.y() * CELL_SIZE;
                graphics.m_280509_(cx + 1, cy + 1, cx + CELL_SIZE, cy + CELL_SIZE, 0x60EE2211); // Crushing red warning
            }
        }
        // Being meltable alone adds no tint; melting must also be above 0.
        if (TopologicalPhysicsEngine.isMeltable(stack) && TopologicalPhysicsEngine.getMelting(stack) > 0.0f) {
            for (GridPoint cell : cells) {
                int cx = startX + cell.x() * CELL_SIZE;
                int cy = startY + cell.y() * CELL_SIZE;
                graphics.m_280509_(cx + 1, cy + 1, cx + CELL_SIZE, cy + CELL_SIZE, 0x5000BFFF); // Melting blue highlight
            }
        }

        // Draw item model
        int geomW = item.getWidth();
        int geomH = item.getHeight();
        
        float scale = 1.0F;
        if (geomW == 2 && geomH == 2) scale = 1.95F;
        else if (geomW == 1 && geomH == 4) scale = 1.85F;
        else if (geomW == 3 && geomH == 3) scale = 2.25F;
        else if (geomW == 2 && geomH == 3) scale = 1.8F;
        else if (geomW > 1 || geomH > 1) scale = 1.45F;

        // Center of the bounding box: a 2x3 footprint has its center 24 pixels right of and 36
        // pixels below its top-left corner.
        int centerX = minX + (maxX - minX) / 2;
        int centerY = minY + (maxY - minY) / 2;

        // Trident models are drawn off-center, so shift them per rotation to line up with their cells
        if (stack.m_41720_() instanceof TridentItem) {
            // Each shift is the R0 shift turned a quarter step clockwise in screen coordinates:
            // (-20,-24) becomes (24,-20), then (20,24), then (-24,20). renderCarried3DItem uses
            // the same table.
            switch (item.getRotation()) {
                case R0 -> { centerX -= 20; centerY -= 24; }
                case R90 -> { centerX += 24; centerY -= 20; }
                case R180 -> { centerX += 20; centerY += 24; }
                case R270 -> { centerX -= 24; centerY += 20; }
            }
        }
        
        graphics.m_280168_().m_85836_();
        // Models are pushed to z 150, below the z 400 that counts and bars use, so those stay in
        // front.
        graphics.m_280168_().m_252880_(centerX, centerY, 150.0F);
        this.render3DItemModel(graphics, stack, item.getRotation(), geomW, geomH);
        graphics.m_280168_().m_85849_();
    }

    /**
     * Renders indicators (stack count, freshness and melting bars) over items.
     */
    private void renderItemOverlayDecorations(GuiGraphics graphics, PlacedItem item, int startX, int startY) {
        // Rebuilds the same bounding box as renderScaledPlacedItem; only its left, right and
        // bottom edges are needed, because counts and bars hang from the bottom.
        List<GridPoint> cells = item.getOccupiedCells();
        if (cells.isEmpty()) return;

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

        // Depth testing and depth writing stay off for the whole method and are switched back on
        // at its end, so text and bars draw over the models. An early return between these two
        // points would leave them off.
        RenderSystem.disableDepthTest();
        RenderSystem.depthMask(false);

        // Render item count number in the bottom right corner
        if (count > 1) {
            String countStr = String.valueOf(count);
            // Right-aligned 2 pixels in from the box's right edge and 9 above its bottom: a
            // 12-pixel count in a box ending at x 382 starts at 368.
            int countX = maxX - this.f_96547_.m_92895_(countStr) - 2;
            int countY = maxY - 9;
            
            graphics.m_280168_().m_85836_();
            graphics.m_280168_().m_252880_(0, 0, 400); // Keep counts above 3D items
            graphics.m_280056_(this.f_96547_, countStr, countX, countY, 0xFFFFFF, true);
            graphics.m_280168_().m_85849_();
            graphics.m_280262_();
        }

        // Render small condition indicator bar for perishables / meltables
        if (TopologicalPhysicsEngine.isPerishable(stack)) {
            float freshness = TopologicalPhysicsEngine.getFreshness(stack);
            // A perishable item shows its bar only when freshness is below 100 or it is
            // contaminated. The colour steps at 60 and 25, the same thresholds the freshness
            // tooltip uses.
            if (freshness < 100.0f || TopologicalPhysicsEngine.isContaminated(stack)) {
                // The bar is the box width minus 6, never under 12: a one-cell box is 24 wide and
                // gets 18, and freshness 50 fills 9 of them.
                int barWidth = Math.max(12, maxX - minX - 6);
                int filledWidth = (int) (barWidth * (freshness / 100.0f));
                int barX = minX + 3;
                int barY = maxY - 4;
                int barColor = freshness > 60.0f ? 0xFF2ECC71 : (freshness > 25.0f ? 0xFFFFD54F : 0xFFE74C3C);
                
                graphics.m_280168_().m_85836_();
                graphics.m_280168_().m_252880_(0, 0, 400);
                graphics.m_280509_(barX, barY, barX + barWidth, barY + 2, 0xFF0A0C10); // Dark bar background
                graphics.m_280509_(barX, barY, barX + filledWidth, barY + 2, barColor); // Actual fill
                graphics.m_280168_().m_85849_();
                graphics.m_280262_();
            }
        }

        // The melting bar sits at the same place as the freshness bar, 4 pixels above the bottom,
        // so for an item that is both, it is drawn over the freshness bar.
        if (TopologicalPhysicsEngine.isMeltable(stack)) {
            float melting = TopologicalPhysicsEngine.getMelting(stack);
            if (melting > 0.0f) {
                int barWidth = Math.max(12, maxX - minX - 6);
                int filledWidth = (int) (barWidth * (melting / 100.0f));
                int barX = minX + 3;
                int barY = maxY - 4;
                
                graphics.m_280168_().m_85836_();
                graphics.m_280168_().m_252880_(0, 0, 400);
                graphics.m_280509_(barX, barY, barX + barWidth, barY + 2, 0xFF0A0C10); // Dark bar background
                graphics.m_280509_(barX, barY, barX + filledWidth, barY + 2, 0xFF00BFFF); // Melt blue fill
                graphics.m_280168_().m_85849_();
                graphics.m_280262_();
            }
        }

        RenderSystem.enableDepthTest();
        RenderSystem.depthMask(true);
    }

    /**
     * Renders the item as a 3D model sized to its grid footprint.
     */
    private void render3DItemModel(GuiGraphics graphics, ItemStack stack, Rotation rotation, int geomW, int geomH) {
        GridRenderer.render3DItemModel(graphics, stack, rotation, geomW, geomH);
    }

    /**
     * Draws the carried stack at the cursor, sized from its registry geometry under heldRotation,
     * with the same trident shift as placed items. It uses z 260, above placed models at 150. The
     * count goes at z 400, 10 pixels right of and 14 below the cursor, with depth testing switched
     * off and back on around it.
     */
    private void renderCarried3DItem(GuiGraphics graphics, ItemStack stack, int mouseX, int mouseY) {
        if (stack.m_41619_()) return;
        
        ItemGeometry geom = GeometryRegistry.getGeometry(stack);
        // Width and height are read for heldRotation, the same rotation the ghost preview uses for
        // its footprint.
        int geomW = geom.getWidth(heldRotation);
        int geomH = geom.getHeight(heldRotation);
        
        int renderX = mouseX;
        int renderY = mouseY;

        // Same trident offsets as for placed items
        if (stack.m_41720_() instanceof TridentItem) {
            switch (heldRotation) {
                case R0 -> { renderX -= 20; renderY -= 24; }
                case R90 -> { renderX += 24; renderY -= 20; }
                case R180 -> { renderX += 20; renderY += 24; }
                case R270 -> { renderX -= 24; renderY += 20; }
            }
        }

        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(renderX, renderY, 260.0F);
        this.render3DItemModel(graphics, stack, heldRotation, geomW, geomH);
        graphics.m_280168_().m_85849_();
        
        // Draw count
        if (stack.m_41613_() > 1) {
            String countStr = String.valueOf(stack.m_41613_());
            RenderSystem.disableDepthTest();
            RenderSystem.depthMask(false);
            graphics.m_280168_().m_85836_();
            graphics.m_280168_().m_252880_(0, 0, 400);
            graphics.m_280056_(this.f_96547_, countStr, mouseX + 10, mouseY + 14, 0xFFFFFF, true);
            graphics.m_280168_().m_85849_();
            graphics.m_280262_();
            RenderSystem.enableDepthTest();
            RenderSystem.depthMask(true);
        }
    }

    /**
     * Renders the status plaque with health, hunger and carried weight gauges.
     */
    private void renderInstrumentPlaque(GuiGraphics graphics, int x, int y, int width, int height) {
        if (this.f_96541_ == null || this.f_96541_.f_91074_ == null) return;
        Player player = this.f_96541_.f_91074_;
        // Whole ticks without partialTick, so the critical pulse changes only once per tick.
        float time = (float)player.f_19797_;

        // Draw inner dials gauges
        int padX = 6;
        int innerX = x + padX;
        int totalW = width - padX * 2;
        int tubeH = 13;
        int row1Y = y + 3;
        int row2Y = y + 18;

        // Two tubes share the first row with a 6-pixel gap: width 224 leaves 212 inside the
        // padding, giving 103 per tube.
        int twinW = (totalW - 6) / 2;

        // 1. Health Tube (Row 1, Left)
        int hp = (int)player.m_21223_();
        int maxHp = (int)player.m_21233_();
        // Clamped to 0..1 after both values are truncated to ints, so 19.5 of 20 health shows as
        // 19 / 20.
        float hpRatio = Math.min(1.0F, Math.max(0.0F, (float)hp / (float)maxHp));
        this.renderAlchemicalTube(graphics, innerX, row1Y, twinW, tubeH, hpRatio, 0xFF8A1E24, 0xFFB83238, 0xFFE56870, "❤ " + hp + " / " + maxHp, false);

        // 2. Hunger Tube (Row 1, Right)
        int food = player.m_36324_().m_38702_();
        // Food is measured against a fixed 20.
        float foodRatio = Math.min(1.0F, Math.max(0.0F, (float)food / 20.0F));
        this.renderAlchemicalTube(graphics, innerX + twinW + 6, row1Y, twinW, tubeH, foodRatio, 0xFF8A4610, 0xFFB86618, 0xFFE59235, "🍖 " + food + " / 20", false);

        // 3. Weight Tube (Row 2, spans entire width / 100% bar)
        float weight = ItemWeightRegistry.getTotalPlayerWeightKg(player, this.f_97732_.getGrid());
        float baseCap = 100.0F;
        // Fills against a cap of 100 and stops at full, so the colour scheme and label carry
        // anything beyond it: above 100 is encumbered, and above 140 is critical with a pulsing
        // fill. A weight of 150 shows a full bar in the critical colours.
        float weightRatio = Math.min(1.0F, weight / baseCap);
        
        boolean isOverburdened = weight > baseCap;
        boolean isCritical = weight > 140.0F;

        int fillStart, fillEnd, meniscus;
        String weightLabel;

        if (isCritical) {
            float pulse = 0.5f + 0.5f * (float)Math.sin(time * 0.35f);
            fillStart = 0xFF9E1B20;
            // The pulse switches the end colour between two shades each half cycle rather than
            // fading between them.
            fillEnd = pulse > 0.5f ? 0xFFE53E3E : 0xFFB82828;
            meniscus = 0xFFFF7075;
            // Formatted with Locale.US so the decimal separator is always a dot, for example
            // 102.50; the cap is passed as the integer 100.
            weightLabel = Component.m_237110_("gui.lorderen.weight.overburden", String.format(Locale.US, "%.2f", weight), (int)baseCap).getString();
        } else if (isOverburdened) {
            fillStart = 0xFF9E6515;
            fillEnd = 0xFFD48E22;
            meniscus = 0xFFFFB84D;
            weightLabel = Component.m_237110_("gui.lorderen.weight.encumbered", String.format(Locale.US, "%.2f", weight), (int)baseCap).getString();
        } else {
            fillStart = 0xFF1C5E4E;
            fillEnd = 0xFF2B8C74;
            meniscus = 0xFF52C4A6;
            weightLabel = Component.m_237110_("gui.lorderen.weight.normal", String.format(Locale.US, "%.2f", weight), (int)baseCap).getString();
        }

        this.renderAlchemicalTube(graphics, innerX, row2Y, totalW, tubeH, weightRatio, fillStart, fillEnd, meniscus, weightLabel, isOverburdened);
    }

    /**
     * Renders a horizontal glass tube gauge filled to the given ratio, with a centered label.
     */
    private void renderAlchemicalTube(GuiGraphics graphics, int x, int y, int width, int height, float ratio, int fillStart, int fillEnd, int meniscusColor, String label, boolean pulseWarning) {
        // Tube structural metal border & beveled backing
        graphics.m_280509_(x - 1, y - 1, x + width + 1, y + height + 1, 0xFF1C140C); // Structural metal rim
        graphics.m_280509_(x, y, x + width, y + height, 0xFF0B0E14); // Deep shadow backing
        
        // Grading notches (quarter divisions)
        for (int i = 1; i <= 3; i++) {
            // Three ticks at a quarter, half and three quarters of the width: for a 103-wide tube
            // they fall at 25, 51 and 77.
            int tx = x + (width * i) / 4;
            graphics.m_280509_(tx, y + 2, tx + 1, y + height - 2, 0xFF18202C); // Tick divisions
        }

        // Liquid fill
        int fillW = (int)((width - 2) * Math.min(1.0F, ratio));
        // Skipped at zero, so an empty tube draws no meniscus line at its left edge.
        if (fillW > 0) {
            graphics.m_280509_(x + 1, y + 1, x + 1 + fillW, y + height - 1, fillStart); // Main bottom fluid
            graphics.m_280509_(x + 1, y + 1, x + 1 + fillW, y + 5, fillEnd); // Upper fluid band
            // Surface liquid meniscus highlight
            graphics.m_280509_(x + 1, y + 1, x + 1 + fillW, y + 2, meniscusColor);
            // Leading edge of the liquid
            graphics.m_280509_(x + fillW, y + 1, x + 1 + fillW, y + height - 1, meniscusColor);
        }

        // Glass surface reflective plating & highlights
        graphics.m_280509_(x + 1, y + 1, x + width - 1, y + 2, 0x44FFFFFF); // Top glass reflection
        graphics.m_280509_(x + 1, y + height - 1, x + width - 1, y + height, 0x55000000); // Bottom dark base shadow

        // Bezel borders
        graphics.m_280509_(x - 1, y - 1, x + width + 1, y, 0xFF583E1E); // Bronze top border
        graphics.m_280509_(x - 1, y + height, x + width + 1, y + height + 1, 0xFFC4A46C); // Light base border

        // Centered text rendering inside the tubes
        int textX = x + (width - this.f_96547_.m_92895_(label)) / 2;
        int textY = y + (height - 8) / 2;
        graphics.m_280056_(this.f_96547_, label, textX, textY, 0xFFFFFF, true);
    }

    /**
     * Draws the frame for the menu slot at slotIndex, with the placeholder from row 420 of the
     * sheet at column spriteU only while that slot is empty. The hover test is an exclusive
     * 16-pixel box, while checkSlotTooltip tests an inclusive 19-pixel box from the same corner.
     */
    private void renderEquipmentSlot(GuiGraphics graphics, int slotX, int slotY, int slotIndex, int spriteU, int mouseX, int mouseY) {
        // Draw minimalist, chamfered equipment slot case for paper/vellum equipment boxes
        graphics.m_280509_(slotX - 3, slotY - 3, slotX + 19, slotY + 19, 0xFF0A0704); // Deep cavity shadow
        graphics.m_280509_(slotX - 2, slotY - 2, slotX + 18, slotY + 18, 0xFF8A6A36); // Brass bezel
        graphics.m_280509_(slotX - 1, slotY - 1, slotX + 17, slotY + 17, 0xFF241A10); // Dark frame recess
        graphics.m_280509_(slotX, slotY, slotX + 16, slotY + 16, 0xFF0D121C); // Deep slot cavity

        // Chamfered corner cut trim & rivets
        graphics.m_280509_(slotX - 2, slotY - 2, slotX + 18, slotY - 1, 0xFFD8B26A);
        graphics.m_280509_(slotX - 2, slotY - 2, slotX - 1, slotY + 18, 0xFFD8B26A);
        graphics.m_280509_(slotX - 2, slotY - 2, slotX - 1, slotY - 1, 0xFFFFEAA8);
        graphics.m_280509_(slotX + 17, slotY - 2, slotX + 18, slotY - 1, 0xFFFFEAA8);
        graphics.m_280509_(slotX - 2, slotY + 17, slotX - 1, slotY + 18, 0xFFFFEAA8);
        graphics.m_280509_(slotX + 17, slotY + 17, slotX + 18, slotY + 18, 0xFFFFEAA8);

        if (this.f_97732_.f_38839_.get(slotIndex).m_7993_().m_41619_()) {
            // Empty-slot placeholder sprite from the texture
            graphics.m_280163_(SCROLL_TEXTURE, slotX, slotY, spriteU, 420, 16, 16, 512, 512);
        }

        if (mouseX >= slotX && mouseX < slotX + 16 && mouseY >= slotY && mouseY < slotY + 16) {
            graphics.m_280509_(slotX, slotY, slotX + 16, slotY + 16, 0x30C4A46C); // Gold hover highlight
        }
    }

    /**
     * Centers the shape's bounding box on the cursor: origin = round(cursor cell position minus
     * half the box). With the cursor 2.6 cells right and 1.2 down and a 2x3 box, the result is
     * round(1.6) = 2 and round(-0.3) = 0. The ghost preview and m_6348_ both call this, so the
     * preview shows the origin that the place packet will send.
     */
    private GridPoint calculatePlacementOrigin(ItemGeometry geom, Rotation rotation, double mouseX, double mouseY) {
        int startX = this.getGridStartX();
        int startY = this.getGridStartY();
        double gridX = (mouseX - startX) / (double) CELL_SIZE;
        double gridY = (mouseY - startY) / (double) CELL_SIZE;

        List<GridPoint> offsets = geom.getOccupiedOffsets(rotation);
        int minOx = Integer.MAX_VALUE;
        int maxOx = Integer.MIN_VALUE;
        int minOy = Integer.MAX_VALUE;
        int maxOy = Integer.MIN_VALUE;
        for (GridPoint pt : offsets) {
            minOx = Math.min(minOx, pt.x());
            maxOx = Math.max(maxOx, pt.x());
            minOy = Math.min(minOy, pt.y());
            maxOy = Math.max(maxOy, pt.y());
        }
        
        int boundW = maxOx - minOx + 1;
        int boundH = maxOy - minOy + 1;
        
        // Math.round rounds halves up, so -0.5 becomes 0 and 1.5 becomes 2.
        int originX = (int) Math.round(gridX - boundW / 2.0);
        int originY = (int) Math.round(gridY - boundH / 2.0);
        return new GridPoint(originX, originY);
    }

    /**
     * Chooses one of three previews for the carried stack, checked in order: a multi-cell drag, a
     * merge into a matching item under the cursor, or the placement footprint at the computed
     * origin. Each branch returns, and nothing is drawn when nothing is carried.
     */
    private void renderGhostPreview(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        ItemStack carried = this.f_97732_.m_142621_();
        if (carried.m_41619_()) return;

        int startX = this.getGridStartX();
        int startY = this.getGridStartY();

        int cursorCellX = (int) Math.floor((mouseX - startX) / (double) CELL_SIZE);
        int cursorCellY = (int) Math.floor((mouseY - startY) / (double) CELL_SIZE);

        GridModel grid = this.f_97732_.getGrid();
        
        // 1. Drag multi-slot preview
        if (isDraggingGrid && draggedCells.size() > 1) {
            float time = (this.f_96541_ != null && this.f_96541_.f_91074_ != null) ? this.f_96541_.f_91074_.f_19797_ + partialTick : 0.0F;
            float pulse = 0.5f + 0.5f * (float)Math.sin(time * 0.4f);
            int fillAlpha = (int)(120.0f + pulse * 60.0f);
            
            // Left-button drags are cyan and split the carried count; other drags are amber and
            // show 1 per cell.
            int dragFill = (dragButton == 0) ? (fillAlpha << 24) | 0x00D4FF : (fillAlpha << 24) | 0xFFB700;
            int borderOuter = (dragButton == 0) ? 0xFF80EEFF : 0xFFFFDF88;
            
            // Integer division: 10 carried over 3 cells shows 3 each. m_7979_ keeps the set no
            // larger than the carried count, so a left drag shows at least 1; a count of 0 would
            // hide the number.
            int perCell = (dragButton == 0) ? (carried.m_41613_() / draggedCells.size()) : 1;
            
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
                    int textX = px + (CELL_SIZE - this.f_96547_.m_92895_(numStr)) / 2;
                    int textY = py + 8;
                    
                    graphics.m_280168_().m_85836_();
                    // Numbers at z 300 so they sit over the models at z 150.
                    graphics.m_280168_().m_252880_(0, 0, 300);
                    graphics.m_280056_(this.f_96547_, numStr, textX, textY, 0xFFFFFF, true);
                    graphics.m_280168_().m_85849_();
                }
            }
            String dragModeHint = (dragButton == 0) ? Component.m_237110_("gui.lorderen.drag_split", perCell).getString() : Component.m_237115_("gui.lorderen.drag_single").getString();
            graphics.m_280056_(this.f_96547_, dragModeHint, mouseX + 18, mouseY + 26, 0xFFFFFF, true);
            return;
        }

        // 2. Hover existing item stack preview
        PlacedItem targetItem = (cursorCellX >= 0 && cursorCellX < grid.getWidth() && cursorCellY >= 0 && cursorCellY < grid.getHeight()) ?
                grid.getItemAt(cursorCellX, cursorCellY) : null;

        boolean canStack = targetItem != null &&
                ItemStack.m_150942_(targetItem.getStack(), carried) &&
                targetItem.getStack().m_41613_() < targetItem.getStack().m_41741_();

        if (canStack) {
            float time = (this.f_96541_ != null && this.f_96541_.f_91074_ != null) ? this.f_96541_.f_91074_.f_19797_ + partialTick : 0.0F;
            float pulse = 0.5f + 0.5f * (float)Math.sin(time * 0.4f);
            int fillAlpha = (int)(120.0f + pulse * 60.0f);
            
            int stackFill = (fillAlpha << 24) | 0xFFD700;
            int borderOuter = 0xFFFFF0A0;
            int borderInner = 0xFFE6A817;

            for (GridPoint cell : targetItem.getOccupiedCells()) {
                int px = startX + cell.x() * CELL_SIZE;
                int py = startY + cell.y() * CELL_SIZE;

                graphics.m_280509_(px + 1, py + 1, px + CELL_SIZE, py + CELL_SIZE, stackFill);

                boolean top = !targetItem.containsCell(cell.x(), cell.y() - 1);
                boolean bottom = !targetItem.containsCell(cell.x(), cell.y() + 1);
                boolean left = !targetItem.containsCell(cell.x() - 1, cell.y());
                boolean right = !targetItem.containsCell(cell.x() + 1, cell.y());

                if (top) {
                    graphics.m_280509_(px, py, px + CELL_SIZE, py + 1, borderOuter);
                    graphics.m_280509_(px + 1, py + 1, px + CELL_SIZE - 1, py + 2, borderInner);
                }
                if (bottom) {
                    graphics.m_280509_(px, py + CELL_SIZE - 1, px + CELL_SIZE, py + CELL_SIZE, borderOuter);
                    graphics.m_280509_(px + 1, py + CELL_SIZE - 2, px + CELL_SIZE - 1, py + CELL_SIZE - 1, borderInner);
                }
                if (left) {
                    graphics.m_280509_(px, py, px + 1, py + CELL_SIZE, borderOuter);
                    graphics.m_280509_(px + 1, py + 1, px + 2, py + CELL_SIZE - 1, borderInner);
                }
                if (right) {
                    graphics.m_280509_(px + CELL_SIZE - 1, py, px + CELL_SIZE, py + CELL_SIZE, borderOuter);
                    graphics.m_280509_(px + CELL_SIZE - 2, py + 1, px + CELL_SIZE - 1, py + CELL_SIZE - 1, borderInner);
                }
            }

            // Shows the current count and the result capped at the limit: 60 in a stack limited to
            // 64 plus 10 carried shows 60 and 64.
            int newTotal = Math.min(targetItem.getStack().m_41741_(), targetItem.getStack().m_41613_() + carried.m_41613_());
            String stackText = Component.m_237110_("gui.lorderen.stack_merge", targetItem.getStack().m_41613_(), newTotal).getString();
            graphics.m_280056_(this.f_96547_, stackText, mouseX + 16, mouseY + 18, 0xFFFFE066, true);
            return;
        }

        // 3. New placement space ghost preview
        ItemGeometry geom = GeometryRegistry.getGeometry(carried);
        GridPoint origin = calculatePlacementOrigin(geom, heldRotation, mouseX, mouseY);
        int cellX = origin.x();
        int cellY = origin.y();
        
        boolean canPlace = grid.canPlace(geom, cellX, cellY, heldRotation, null);

        float time = (this.f_96541_ != null && this.f_96541_.f_91074_ != null) ? this.f_96541_.f_91074_.f_19797_ + partialTick : 0.0F;
        float pulse = 0.5f + 0.5f * (float)Math.sin(time * 0.35f);
        int fillAlpha = (int)(105.0f + pulse * 55.0f);
        int ghostFill = canPlace ? (fillAlpha << 24) | 0x33DD66 : (fillAlpha << 24) | 0xEE2233;
        int borderOuter = canPlace ? 0xFF66FFAA : 0xFFFF3344;
        int borderInner = canPlace ? 0xFF22AA55 : 0xFFAA1122;

        List<GridPoint> offsets = geom.getOccupiedOffsets(heldRotation);
        for (GridPoint offset : offsets) {
            int gx = cellX + offset.x();
            int gy = cellY + offset.y();

            // Offsets that land outside the grid are not drawn, so a red preview hanging over an
            // edge shows only its in-grid cells.
            if (gx >= 0 && gx < grid.getWidth() && gy >= 0 && gy < grid.getHeight()) {
                int px = startX + gx * CELL_SIZE;
                int py = startY + gy * CELL_SIZE;

                graphics.m_280509_(px + 1, py + 1, px + CELL_SIZE, py + CELL_SIZE, ghostFill);

                // Border sides come from the shape's own occupancy rather than from the grid, so
                // the outline follows the shape even where it overlaps another item.
                boolean top = !geom.isOccupied(offset.x(), offset.y() - 1, heldRotation);
                boolean bottom = !geom.isOccupied(offset.x(), offset.y() + 1, heldRotation);
                boolean left = !geom.isOccupied(offset.x() - 1, offset.y(), heldRotation);
                boolean right = !geom.isOccupied(offset.x() + 1, offset.y(), heldRotation);

                if (top) {
                    graphics.m_280509_(px, py, px + CELL_SIZE, py + 1, borderOuter);
                    graphics.m_280509_(px + 1, py + 1, px + CELL_SIZE - 1, py + 2, borderInner);
                }
                if (bottom) {
                    graphics.m_280509_(px, py + CELL_SIZE - 1, px + CELL_SIZE, py + CELL_SIZE, borderOuter);
                    graphics.m_280509_(px + 1, py + CELL_SIZE - 2, px + CELL_SIZE - 1, py + CELL_SIZE - 1, borderInner);
                }
                if (left) {
                    graphics.m_280509_(px, py, px + 1, py + CELL_SIZE, borderOuter);
                    graphics.m_280509_(px + 1, py + 1, px + 2, py + CELL_SIZE - 1, borderInner);
                }
                if (right) {
                    graphics.m_280509_(px + CELL_SIZE - 1, py, px + CELL_SIZE, py + CELL_SIZE, borderOuter);
                    graphics.m_280509_(px + CELL_SIZE - 2, py + 1, px + CELL_SIZE - 1, py + CELL_SIZE - 1, borderInner);
                }
            }
        }
        
        // The rotation hint appears only in this branch, not during a drag or a merge preview.
        String rotText = Component.m_237110_("gui.lorderen.rotate_hint", heldRotation.getDegrees()).getString();
        graphics.m_280056_(this.f_96547_, rotText, mouseX + 16, mouseY + 18, 0xFFD4AF37, true);
    }

    /**
     * Checks in a fixed order and stops at the first hit: mode buttons, then, only while nothing
     * is carried, the current sub-mode's slots, then grid items. The button boxes repeat those in
     * renderModeButtons and m_6375_.
     */
    private void renderCustomTooltips(GuiGraphics graphics, int mouseX, int mouseY) {
        if (mouseX >= this.f_97735_ + 36 && mouseX <= this.f_97735_ + 58 && mouseY >= this.f_97736_ + 26 && mouseY <= this.f_97736_ + 48) {
            graphics.m_280557_(this.f_96547_, Component.m_237115_("gui.lorderen.equipment_mode"), mouseX, mouseY);
            return;
        }

        if (mouseX >= this.f_97735_ + 62 && mouseX <= this.f_97735_ + 84 && mouseY >= this.f_97736_ + 26 && mouseY <= this.f_97736_ + 48) {
            graphics.m_280557_(this.f_96547_, Component.m_237115_("gui.lorderen.crafting_mode"), mouseX, mouseY);
            return;
        }

        if (CuriosIntegration.isCuriosLoaded() && mouseX >= this.f_97735_ + 88 && mouseX <= this.f_97735_ + 110 && mouseY >= this.f_97736_ + 26 && mouseY <= this.f_97736_ + 48) {
            graphics.m_280557_(this.f_96547_, Component.m_237115_("gui.lorderen.curios_mode"), mouseX, mouseY);
            return;
        }

        if (!this.f_97732_.m_142621_().m_41619_()) return;

        // Equipment tooltips appear only for empty slots (see checkSlotTooltip); in sub-mode 1
        // only the result slot, index 14, has one.
        if (this.f_97732_.getSubMode() == 0) {
            this.checkSlotTooltip(graphics, mouseX, mouseY, this.f_97735_ + 111, this.f_97736_ + 26, 0, Component.m_237115_("gui.lorderen.slot.helmet"));
            this.checkSlotTooltip(graphics, mouseX, mouseY, this.f_97735_ + 43, this.f_97736_ + 82, 1, Component.m_237115_("gui.lorderen.slot.chest"));
            this.checkSlotTooltip(graphics, mouseX, mouseY, this.f_97735_ + 43, this.f_97736_ + 138, 2, Component.m_237115_("gui.lorderen.slot.offhand"));
            this.checkSlotTooltip(graphics, mouseX, mouseY, this.f_97735_ + 179, this.f_97736_ + 82, 3, Component.m_237115_("gui.lorderen.slot.legs"));
            this.checkSlotTooltip(graphics, mouseX, mouseY, this.f_97735_ + 179, this.f_97736_ + 138, 4, Component.m_237115_("gui.lorderen.slot.boots"));
        } else if (this.f_97732_.getSubMode() == 1) {
            this.checkSlotTooltip(graphics, mouseX, mouseY, this.f_97735_ + 146, this.f_97736_ + 87, 14, Component.m_237115_("gui.lorderen.slot.craft_result"));
        } else if (this.f_97732_.getSubMode() == 2 && CuriosIntegration.isCuriosLoaded()) {
            if (this.f_96541_ != null && this.f_96541_.f_91074_ != null) {
                List<CurioSlotInfo> curioSlots = CuriosIntegration.getPlayerCuriosSlots(this.f_96541_.f_91074_);
                // Same page and position math as renderCuriosReliquary. An empty curio slot gets
                // its name and an empty line; a filled one gets the stack's own tooltip.
                int startIdx = this.curiosPage * 8;
                for (int i = 0; i < 8; i++) {
                    int slotIdx = startIdx + i;
                    if (slotIdx >= curioSlots.size()) break;
                    CurioSlotInfo info = curioSlots.get(slotIdx);
                    int col = i % 2;
                    int row = i / 2;
                    int sx = (col == 0) ? this.f_97735_ + 44 : this.f_97735_ + 172;
                    int sy = this.f_97736_ + 64 + row * 34;

                    if (mouseX >= sx && mouseX < sx + 16 && mouseY >= sy && mouseY < sy + 16) {
                        if (info.isEmpty()) {
                            List<Component> lines = new ArrayList<>();
                            // The § code at the start colours the slot name appended after it.
                            lines.add(Component.m_237113_("§6").m_7220_(info.getDisplayName()));
                            lines.add(Component.m_237115_("gui.lorderen.curios.empty"));
                            graphics.m_280666_(this.f_96547_, lines, mouseX, mouseY);
                        } else {
                            graphics.m_280153_(this.f_96547_, info.getStack(), mouseX, mouseY);
                        }
                        return;
                    }
                }
            }
        }

        // Grid highlight tooltips
        if (!this.f_97732_.m_142621_().m_41619_()) return;

        int startX = this.getGridStartX();
        int startY = this.getGridStartY();
        int cellX = (int) Math.floor((mouseX - startX) / (double) CELL_SIZE);
        int cellY = (int) Math.floor((mouseY - startY) / (double) CELL_SIZE);

        GridModel grid = this.f_97732_.getGrid();
        PlacedItem item = grid.getItemAt(cellX, cellY);
        if (item != null) {
            ItemStack stack = item.getStack();
            List<Component> lines = new ArrayList<>();

            // Lines in order: name, size with rotation, weight, condition lines, and the controls
            // key last.
            lines.add(stack.m_41786_());
            lines.add(Component.m_237110_("tooltip.lorderen.size", item.getWidth(), item.getHeight(), item.getRotation().getDegrees()));

            // Printed to two decimals with Locale.US; the same value also decides the heavy-load
            // line below for items that are not fragile.
            float itemWeight = ItemWeightRegistry.getItemWeightKg(stack, true);
            lines.add(Component.m_237110_("tooltip.lorderen.weight", String.format(Locale.US, "%.2f", itemWeight)));

            if (TopologicalPhysicsEngine.isPerishable(stack)) {
                float freshness = TopologicalPhysicsEngine.getFreshness(stack);
                // A colour code by freshness, with the same 60 and 25 thresholds as the bar
                // colours in renderItemOverlayDecorations.
                String freshnessColor = freshness > 60.0f ? "§a" : (freshness > 25.0f ? "§e" : "§c");
                lines.add(Component.m_237110_("tooltip.lorderen.freshness", freshnessColor, (int)freshness));
                if (TopologicalPhysicsEngine.isContaminated(stack)) {
                    lines.add(Component.m_237115_("tooltip.lorderen.contaminated"));
                }
            }

            if (TopologicalPhysicsEngine.isFragile(stack)) {
                // Fragile items report the weight above them: 3 or more is crushing danger,
                // anything above 0 shows the amount to one decimal, and 0 gives the plain fragile
                // line. A non-fragile item weighing 3 or more gets the heavy-load line instead.
                float weightAbove = TopologicalPhysicsEngine.getTotalWeightAbove(grid, item);
                if (weightAbove >= 3.0f) {
                    lines.add(Component.m_237110_("tooltip.lorderen.crushing_danger", String.format(Locale.US, "%.1f", weightAbove)));
                } else if (weightAbove > 0.0f) {
                    lines.add(Component.m_237110_("tooltip.lorderen.fragile_weight", String.format(Locale.US, "%.1f", weightAbove)));
                } else {
                    lines.add(Component.m_237115_("tooltip.lorderen.fragile"));
                }
            } else if (itemWeight >= 3.0f) {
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
                if (melting > 0.0f) {
                    lines.add(Component.m_237110_("tooltip.lorderen.melting", (int)melting));
                } else {
                    lines.add(Component.m_237115_("tooltip.lorderen.meltable"));
                }
            }

            lines.add(Component.m_237115_("tooltip.lorderen.controls"));
            graphics.m_280666_(this.f_96547_, lines, mouseX, mouseY);
        }
    }

    /**
     * Shows the label and an empty line only for an empty slot; over a filled slot this draws
     * nothing.
     */
    private void checkSlotTooltip(GuiGraphics graphics, int mouseX, int mouseY, int slotX, int slotY, int slotIndex, Component label) {
        if (mouseX >= slotX && mouseX <= slotX + 18 && mouseY >= slotY && mouseY <= slotY + 18) {
            if (this.f_97732_.f_38839_.get(slotIndex).m_7993_().m_41619_()) {
                List<Component> lines = new ArrayList<>();
                lines.add(Component.m_237113_("§6").m_7220_(label));
                lines.add(Component.m_237115_("gui.lorderen.slot.empty"));
                graphics.m_280666_(this.f_96547_, lines, mouseX, mouseY);
            }
        }
    }

    /**
     * Overridden with an empty body, so the superclass's version of this step draws nothing over
     * the custom panel.
     */
    @Override
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
    }

    /**
     * Only buttons 0 and 1 are handled; other buttons, and clicks that hit nothing here, go to the
     * superclass. Checks run in order: mode buttons (left only), Curios page arrows and slots, the
     * triple-click collect, then grid pickup or drag start. A mode button consumes the click only
     * when it changes the mode, so clicking the active mode falls through to the checks below.
     */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (button == 0 || button == 1) {
            if (button == 0) {
                // Mode toggle tabs; the new mode is sent to the server
                if (mouseX >= this.f_97735_ + 36 && mouseX <= this.f_97735_ + 58 && mouseY >= this.f_97736_ + 26 && mouseY <= this.f_97736_ + 48) {
                    if (this.f_97732_.getSubMode() != 0) {
                        this.f_97732_.setSubMode(0);
                        // Set locally first so the next frame draws the new mode, then sent in a
                        // PacketSetInventoryMode; the three buttons play the same sound at pitches
                        // 1.0, 1.2 and 1.3.
                        ModNetwork.sendToServer(new PacketSetInventoryMode(0));
                        if (this.f_96541_ != null && this.f_96541_.m_91106_() != null) {
                            this.f_96541_.m_91106_().m_120367_(SimpleSoundInstance.m_263171_(SoundEvents.f_12490_, 1.0F));
                        }
                        return true;
                    }
                }

                if (mouseX >= this.f_97735_ + 62 && mouseX <= this.f_97735_ + 84 && mouseY >= this.f_97736_ + 26 && mouseY <= this.f_97736_ + 48) {
                    if (this.f_97732_.getSubMode() != 1) {
                        this.f_97732_.setSubMode(1);
                        ModNetwork.sendToServer(new PacketSetInventoryMode(1));
                        if (this.f_96541_ != null && this.f_96541_.m_91106_() != null) {
                            this.f_96541_.m_91106_().m_120367_(SimpleSoundInstance.m_263171_(SoundEvents.f_12490_, 1.2F));
                        }
                        return true;
                    }
                }

                if (CuriosIntegration.isCuriosLoaded() && mouseX >= this.f_97735_ + 88 && mouseX <= this.f_97735_ + 110 && mouseY >= this.f_97736_ + 26 && mouseY <= this.f_97736_ + 48) {
                    if (this.f_97732_.getSubMode() != 2) {
                        this.f_97732_.setSubMode(2);
                        ModNetwork.sendToServer(new PacketSetInventoryMode(2));
                        if (this.f_96541_ != null && this.f_96541_.m_91106_() != null) {
                            this.f_96541_.m_91106_().m_120367_(SimpleSoundInstance.m_263171_(SoundEvents.f_12490_, 1.3F));
                        }
                        return true;
                    }
                }
            }

            // ==========================================================
            // CURIOS PAGINATED GRID LOGIC (next/prev arrows and curio slot clicks)
            // ==========================================================
            if (this.f_97732_.getSubMode() == 2 && CuriosIntegration.isCuriosLoaded() && this.f_96541_ != null && this.f_96541_.f_91074_ != null) {
                List<CurioSlotInfo> curioSlots = CuriosIntegration.getPlayerCuriosSlots(this.f_96541_.f_91074_);
                int totalSlots = curioSlots.size();
                int totalPages = Math.max(1, (int) Math.ceil(totalSlots / 8.0));

                if (button == 0 && totalPages > 1) {
                    int prevX = this.f_97735_ + 72;
                    int nextX = this.f_97735_ + 152;
                    int pageY = this.f_97736_ + 38;

                    // A press on an arrow that cannot move is still consumed, so it does not reach
                    // the grid or the superclass.
                    if (mouseX >= prevX && mouseX <= prevX + 14 && mouseY >= pageY && mouseY <= pageY + 12) {
                        if (this.curiosPage > 0) {
                            this.curiosPage--;
                            if (this.f_96541_.m_91106_() != null) {
                                this.f_96541_.m_91106_().m_120367_(SimpleSoundInstance.m_263171_(SoundEvents.f_12490_, 1.1F));
                            }
                        }
                        return true;
                    }

                    if (mouseX >= nextX && mouseX <= nextX + 14 && mouseY >= pageY && mouseY <= pageY + 12) {
                        if (this.curiosPage < totalPages - 1) {
                            this.curiosPage++;
                            if (this.f_96541_.m_91106_() != null) {
                                this.f_96541_.m_91106_().m_120367_(SimpleSoundInstance.m_263171_(SoundEvents.f_12490_, 1.1F));
                            }
                        }
                        return true;
                    }
                }

                // Check click inside visible slots
                int startIdx = this.curiosPage * 8;
                for (int i = 0; i < 8; i++) {
                    int slotIdx = startIdx + i;
                    if (slotIdx >= totalSlots) break;

                    CurioSlotInfo info = curioSlots.get(slotIdx);
                    int col = i % 2;
                    int row = i / 2;
                    int sx = (col == 0) ? this.f_97735_ + 44 : this.f_97735_ + 172;
                    int sy = this.f_97736_ + 64 + row * 34;

                    if (mouseX >= sx && mouseX < sx + 16 && mouseY >= sy && mouseY < sy + 16) {
                        if (this.m_96638_()) {
                            // Shift-click: curio action 1 (quick move)
                            ModNetwork.sendToServer(new PacketCurioAction(1, info.getIdentifier(), info.getSlotIndex()));
                        } else {
                            // Plain click: curio action 0 (swap with the carried item)
                            ModNetwork.sendToServer(new PacketCurioAction(0, info.getIdentifier(), info.getSlotIndex()));
                        }
                        return true;
                    }
                }
            }

            // Grid interactivity (Pickup / drag-distribute)
            int startX = this.getGridStartX();
            int startY = this.getGridStartY();
            int cellX = (int) Math.floor((mouseX - startX) / (double) CELL_SIZE);
            int cellY = (int) Math.floor((mouseY - startY) / (double) CELL_SIZE);

            GridModel grid = this.f_97732_.getGrid();
            
            // Triple click detection (left clicks within 350 ms of each other)
            long now = System.currentTimeMillis();
            if (now - this.lastClickTime < 350L && button == 0 && this.lastClickButton == 0) {
                this.clickCount++;
            } else {
                this.clickCount = 1;
            }
            this.lastClickTime = now;
            this.lastClickButton = button;
            
            // The third quick left press on a grid cell sends PacketQuickCollect and resets
            // clickCount and lastClickTime to 0, so a fourth quick press starts a new run at 1. If
            // the third press lands outside the grid nothing is reset, and a further quick press
            // on the grid still fires.
            boolean isTripleClick = this.clickCount >= 3;

            if (isTripleClick && cellX >= 0 && cellX < grid.getWidth() && cellY >= 0 && cellY < grid.getHeight()) {
                this.clickCount = 0;
                this.lastClickTime = 0L;
                // Any drag left over from the earlier presses is abandoned.
                this.isDraggingGrid = false;
                this.draggedCells.clear();
                ModNetwork.sendToServer(new PacketQuickCollect(cellX, cellY));
                if (this.f_96541_ != null && this.f_96541_.m_91106_() != null) {
                    this.f_96541_.m_91106_().m_120367_(SimpleSoundInstance.m_119752_(SoundEvents.f_12019_, 1.3F));
                }
                return true;
            }

            // Empty-handed presses pick up. With a stack carried, a press on a grid cell only
            // starts a drag, and the placement is decided on release in m_6348_.
            if (this.f_97732_.m_142621_().m_41619_()) {
                if (cellX >= 0 && cellX < grid.getWidth() && cellY >= 0 && cellY < grid.getHeight()) {
                    PlacedItem item = grid.getItemAt(cellX, cellY);
                    if (item != null) {
                        if (button == 0 && this.m_96638_()) {
                            // In Curios mode, shift-left on a grid item sends curio action 2 with
                            // the cell and skips the hotbar move and its sound.
                            if (this.f_97732_.getSubMode() == 2 && CuriosIntegration.isCuriosLoaded()) {
                                ModNetwork.sendToServer(new PacketCurioAction(2, cellX, cellY));
                                return true;
                            }
                            ModNetwork.sendToServer(new PacketShiftMoveToHotbar(cellX, cellY));
                            if (this.f_96541_ != null && this.f_96541_.m_91106_() != null) {
                                this.f_96541_.m_91106_().m_120367_(SimpleSoundInstance.m_119752_(SoundEvents.f_12019_, 1.25F));
                            }
                            return true;
                        }

                        // Copies the item's rotation before asking for the pickup, so the held
                        // stack starts at the rotation it was placed with; the right button sets
                        // splitHalf.
                        this.heldRotation = item.getRotation();
                        boolean splitHalf = (button == 1);
                        ModNetwork.sendToServer(new PacketPickupItem(cellX, cellY, splitHalf));
                        return true;
                    }
                }
            } else {
                if (cellX >= 0 && cellX < grid.getWidth() && cellY >= 0 && cellY < grid.getHeight()) {
                    // The drag starts at the pressed cell with its button recorded; a press
                    // outside the grid while carrying falls through to the superclass.
                    this.isDraggingGrid = true;
                    this.dragButton = button;
                    this.draggedCells.clear();
                    this.draggedCells.add(new GridPoint(cellX, cellY));
                    return true;
                }
            }
        }

        return super.m_6375_(mouseX, mouseY, button);
    }

    /**
     * Extends the drag only while the same button is held and a stack is carried; the event is
     * consumed even when the cell is rejected or lies outside the grid.
     */
    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (this.isDraggingGrid && !this.f_97732_.m_142621_().m_41619_() && button == this.dragButton) {
            int startX = this.getGridStartX();
            int startY = this.getGridStartY();
            int cellX = (int) Math.floor((mouseX - startX) / (double) CELL_SIZE);
            int cellY = (int) Math.floor((mouseY - startY) / (double) CELL_SIZE);

            GridModel grid = this.f_97732_.getGrid();
            if (cellX >= 0 && cellX < grid.getWidth() && cellY >= 0 && cellY < grid.getHeight()) {
                PlacedItem item = grid.getItemAt(cellX, cellY);
                GridPoint pt = new GridPoint(cellX, cellY);
                // A cell is added if it is already in the set (a no-op for the set) or the set is
                // still below the carried count, and it is empty or holds a matching stack with
                // room. Carrying 3 lets a drag cover at most 3 cells; a full stack under the
                // cursor is skipped and the drag goes on.
                boolean canAdd = (this.draggedCells.contains(pt) || this.draggedCells.size() < this.f_97732_.m_142621_().m_41613_()) &&
                                 (item == null || (ItemStack.m_150942_(item.getStack(), this.f_97732_.m_142621_()) && item.getStack().m_41613_() < item.getStack().m_41741_()));
                if (canAdd) {
                    this.draggedCells.add(pt);
                }
            }
            return true;
        }
        return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    /**
     * Ends a drag on release of dragButton and always clears the drag state afterwards. More than
     * one cell sends the whole set in a PacketDistributeHeld with the button. One cell falls back
     * to a single action at the release cell: a merge into a matching stack with room, or a
     * placement at the calculatePlacementOrigin origin if canPlace allows. The right button sends
     * count 1, the left -1.
     */
    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        if (this.isDraggingGrid && button == this.dragButton) {
            int startX = this.getGridStartX();
            int startY = this.getGridStartY();
            int cellX = (int) Math.floor((mouseX - startX) / (double) CELL_SIZE);
            int cellY = (int) Math.floor((mouseY - startY) / (double) CELL_SIZE);

            GridModel grid = this.f_97732_.getGrid();
            if (this.draggedCells.size() > 1 && !this.f_97732_.m_142621_().m_41619_()) {
                ModNetwork.sendToServer(new PacketDistributeHeld(new ArrayList<>(this.draggedCells), this.dragButton));
            } else {
                if (!this.f_97732_.m_142621_().m_41619_()) {
                    ItemStack carried = this.f_97732_.m_142621_();
                    // The single-cell path uses where the button is released, not the pressed
                    // cell; a release outside the grid sends nothing and only ends the drag.
                    if (cellX >= 0 && cellX < grid.getWidth() && cellY >= 0 && cellY < grid.getHeight()) {
                        PlacedItem targetItem = grid.getItemAt(cellX, cellY);
                        if (targetItem != null) {
                            // A non-matching or full stack under the cursor sends no packet, and
                            // only this merge branch plays a sound.
                            if (ItemStack.m_150942_(targetItem.getStack(), carried) && targetItem.getStack().m_41613_() < targetItem.getStack().m_41741_()) {
                                int count = (this.dragButton == 1) ? 1 : -1;
                                ModNetwork.sendToServer(new PacketPlaceHeld(cellX, cellY, this.heldRotation, count));
                                if (this.f_96541_ != null && this.f_96541_.m_91106_() != null) {
                                    this.f_96541_.m_91106_().m_120367_(SimpleSoundInstance.m_119752_(SoundEvents.f_12019_, 1.2F));
                                }
                            }
                        } else {
                            ItemGeometry geom = GeometryRegistry.getGeometry(carried);
                            GridPoint origin = calculatePlacementOrigin(geom, this.heldRotation, mouseX, mouseY);
                            if (grid.canPlace(geom, origin.x(), origin.y(), this.heldRotation, null)) {
                                int count = (this.dragButton == 1) ? 1 : -1;
                                ModNetwork.sendToServer(new PacketPlaceHeld(origin.x(), origin.y(), this.heldRotation, count));
                            }
                        }
                    }
                }
            }

            this.isDraggingGrid = false;
            this.dragButton = -1;
            this.draggedCells.clear();
            return true;
        }
        return super.m_6348_(mouseX, mouseY, button);
    }

    /**
     * R rotates whatever is carried or where the cursor is and consumes the key. Q with empty
     * hands drops the grid item under the cursor. Each of the first nine entries of f_92056_ that
     * matches the key, with the cursor over the grid, sends a PacketHotbarSwap with that entry's
     * index, 0 to 8, and the hovered cell.
     */
    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 82) { // R key
            // Takes effect on the next frame in the ghost preview and carried model, and on the
            // next placement packet.
            this.heldRotation = this.heldRotation.next();
            return true;
        }

        if (keyCode == 81 && this.f_97732_.m_142621_().m_41619_()) { // Q key
            // The key handler receives no cursor position, so it converts the one read from
            // f_91067_ by multiplying by one window dimension and dividing by the other, for
            // example 600 * 960 / 1920 = 300.
            double mouseX = this.f_96541_.f_91067_.m_91589_() * (double)this.f_96541_.m_91268_().m_85445_() / (double)this.f_96541_.m_91268_().m_85443_();
            double mouseY = this.f_96541_.f_91067_.m_91594_() * (double)this.f_96541_.m_91268_().m_85446_() / (double)this.f_96541_.m_91268_().m_85444_();
            int startX = this.getGridStartX();
            int startY = this.getGridStartY();
            int cellX = (int) Math.floor((mouseX - startX) / (double) CELL_SIZE);
            int cellY = (int) Math.floor((mouseY - startY) / (double) CELL_SIZE);

            // A hit consumes the key; over an empty cell the key falls through to the hotbar check
            // and then the superclass.
            if (this.f_97732_.getGrid().getItemAt(cellX, cellY) != null) {
                ModNetwork.sendToServer(new PacketDropItem(cellX, cellY));
                return true;
            }
        }

        if (this.f_96541_ != null && this.f_96541_.f_91074_ != null) {
            for (int i = 0; i < 9; i++) {
                if (this.f_96541_.f_91066_.f_92056_[i].m_90832_(keyCode, scanCode)) {
                    double mouseX = this.f_96541_.f_91067_.m_91589_() * (double)this.f_96541_.m_91268_().m_85445_() / (double)this.f_96541_.m_91268_().m_85443_();
                    double mouseY = this.f_96541_.f_91067_.m_91594_() * (double)this.f_96541_.m_91268_().m_85446_() / (double)this.f_96541_.m_91268_().m_85444_();
                    int startX = this.getGridStartX();
                    int startY = this.getGridStartY();
                    int cellX = (int) Math.floor((mouseX - startX) / (double) CELL_SIZE);
                    int cellY = (int) Math.floor((mouseY - startY) / (double) CELL_SIZE);

                    // A matching key over the grid is consumed; outside the grid the loop goes on
                    // to the remaining entries and then the superclass.
                    if (cellX >= 0 && cellX < this.f_97732_.getGrid().getWidth() && cellY >= 0 && cellY < this.f_97732_.getGrid().getHeight()) {
                        ModNetwork.sendToServer(new PacketHotbarSwap(cellX, cellY, i));
                        return true;
                    }
                }
            }
        }

        return super.m_7933_(keyCode, scanCode, modifiers);
    }
}
