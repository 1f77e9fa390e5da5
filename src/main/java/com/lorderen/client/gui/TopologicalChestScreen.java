/*
 * Drives a two-grid chest screen: the chest grid sits in an upper panel and the player grid in a
 * lower one, and both are placed by the same layout getters for drawing and for hit testing.
 * Clicks, drags and releases on either grid become packets to the server (ModNetwork), while
 * syncChestGrid and syncPlayerGrid refill the menu's grid models from NBT. heldRotation, the drag
 * fields and the click-timing fields are shared between the mouse handlers and rendering. A press
 * with a stack carried starts a drag, m_7979_ collects cells, and m_6348_ sends a distribute or
 * place packet and clears the drag.
 */
package com.lorderen.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.lorderen.api.GridModel;
import com.lorderen.api.GridPoint;
import com.lorderen.api.ItemGeometry;
import com.lorderen.api.PlacedItem;
import com.lorderen.api.Rotation;
import com.lorderen.client.gui.common.AdaptiveGuiScaler;
import com.lorderen.client.gui.common.GridInputHandler;
import com.lorderen.client.gui.common.GridRenderer;
import com.lorderen.client.gui.common.ITopologicalGridScreen;
import com.lorderen.client.gui.theme.ChestWorkstationRenderer;
import com.lorderen.core.geometry.GeometryRegistry;
import com.lorderen.menu.TopologicalChestMenu;
import com.lorderen.network.ModNetwork;
import com.lorderen.network.PacketChestPickupItem;
import com.lorderen.network.PacketChestPlaceHeld;
import com.lorderen.network.PacketChestShiftMove;
import com.lorderen.network.PacketDistributeHeld;
import com.lorderen.network.PacketQuickCollect;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.Rect2i;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import org.lwjgl.glfw.GLFW;

public class TopologicalChestScreen extends AbstractContainerScreen<TopologicalChestMenu> implements ITopologicalGridScreen {

    /**
     * Pixel size of one grid cell; every layout and hit-test calculation multiplies or divides by
     * it.
     */
    public static final int CELL_SIZE = 24;

    /**
     * Rotation used for the carried preview and for placement; it is copied from an item when that
     * item is picked up and advanced by the R key.
     */
    private Rotation heldRotation = Rotation.R0;

    /**
     * Ordered distinct cells visited during one drag, starting with the pressed cell; its size is
     * capped by the carried stack's m_41613_ value in m_7979_.
     */
    private final List<GridPoint> draggedCells = new ArrayList<>();
    private boolean isDraggingGrid = false;
    /**
     * Button that began the drag; drag and release events from any other button are passed to the
     * superclass instead.
     */
    private int dragButton = -1;
    /**
     * Chooses which grid the drag's cells belong to: true for the chest grid, false for the player
     * grid.
     */
    private boolean dragIsChest = false;

    /**
     * Timing state for multi-click detection: a left press within 350 ms of a previous left press
     * raises clickCount.
     */
    private long lastClickTime = 0;
    private int lastClickButton = -1;
    private int clickCount = 0;

    private final ChestWorkstationRenderer workstationRenderer = new ChestWorkstationRenderer();

    public TopologicalChestScreen(TopologicalChestMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        // Width is 368 for a double menu and 280 otherwise; the height adds the chest panel (238
        // or 190), an 8 px gap and a 236 px player panel, so 434 for single and 482 for double.
        // These figures must stay equal to getChestPanelHeight and the 236 used in m_7286_.
        this.f_97726_ = menu.isDouble() ? 368 : 280;
        this.f_97727_ = (menu.isDouble() ? 238 : 190) + 8 + 236;
    }

    @Override
    protected void m_7856_() {
        // The scale is adjusted before the superclass call; the origin is then centred and clamped
        // at zero so an oversized panel starts at the edge. Example: f_96543_ 600 with width 368
        // gives (600 - 368) / 2 = 116.
        AdaptiveGuiScaler.adjustScale(this.f_96541_, this, this.f_97726_, this.f_97727_);
        super.m_7856_();
        this.f_97735_ = Math.max(0, (this.f_96543_ - this.f_97726_) / 2);
        this.f_97736_ = Math.max(0, (this.f_96544_ - this.f_97727_) / 2);
    }

    @Override
    public void m_7861_() {
        super.m_7861_();
        // Undoes the adjustScale made in m_7856_ once the superclass teardown has run.
        AdaptiveGuiScaler.restoreScale(this.f_96541_);
    }

    public void syncChestGrid(CompoundTag tag) {
        // The menu's existing model is cleared and refilled in place rather than replaced, so
        // anything holding that model sees the new contents; items are re-added in the order the
        // loaded model lists them.
        GridModel loaded = GridModel.fromNBT(tag, GeometryRegistry::getGeometry);
        GridModel current = this.f_97732_.getChestGrid();
        current.clear();
        for (PlacedItem item : loaded.getItems()) {
            current.placeItem(item);
        }
    }

    public void syncPlayerGrid(CompoundTag tag) {
        // Same in-place refill as syncChestGrid, applied to the player grid.
        GridModel loaded = GridModel.fromNBT(tag, GeometryRegistry::getGeometry);
        GridModel current = this.f_97732_.getPlayerGrid();
        current.clear();
        for (PlacedItem item : loaded.getItems()) {
            current.placeItem(item);
        }
    }

    private int getChestPanelHeight() {
        // Must match the chest panel heights used in the constructor, or the player panel and its
        // hit tests drift away from what is drawn.
        return this.f_97732_.isDouble() ? 238 : 190;
    }

    private int getChestGridStartX() {
        int w = this.f_97732_.getChestGrid().getWidth() * CELL_SIZE;
        // Centres the grid horizontally in the panel. Example: a 9-wide grid is 216 px, so in a
        // 280 px panel it starts 32 px right of f_97735_.
        return this.f_97735_ + (this.f_97726_ - w) / 2;
    }

    private int getChestGridStartY() {
        return this.f_97736_ + 38;
    }

    private int getPlayerTopPos() {
        // The player panel begins below the chest panel with an 8 px gap.
        return this.f_97736_ + getChestPanelHeight() + 8;
    }

    private int getPlayerGridStartX() {
        int w = this.f_97732_.getPlayerGrid().getWidth() * CELL_SIZE;
        return this.f_97735_ + (this.f_97726_ - w) / 2;
    }

    private int getPlayerGridStartY() {
        // Uses the same 38 px offset from its panel's top as the chest grid does.
        return getPlayerTopPos() + 38;
    }

    @Override
    public PlacedItem getGridItemUnderMouse(double mouseX, double mouseY) {
        // The chest grid is checked first, and the player grid is used only when that lookup
        // returns null.
        PlacedItem item = cellItem(this.f_97732_.getChestGrid(), getChestGridStartX(), getChestGridStartY(), mouseX, mouseY);
        return item != null ? item : cellItem(this.f_97732_.getPlayerGrid(), getPlayerGridStartX(), getPlayerGridStartY(), mouseX, mouseY);
    }

    @Override
    public Rect2i getGridItemAreaUnderMouse(double mouseX, double mouseY) {
        // Starts with the chest grid origin and switches to the player grid origin only when the
        // chest lookup misses, so the rectangle is measured from the grid that actually holds the
        // item.
        PlacedItem item = cellItem(this.f_97732_.getChestGrid(), getChestGridStartX(), getChestGridStartY(), mouseX, mouseY);
        int startX = getChestGridStartX();
        int startY = getChestGridStartY();
        if (item == null) {
            item = cellItem(this.f_97732_.getPlayerGrid(), getPlayerGridStartX(), getPlayerGridStartY(), mouseX, mouseY);
            startX = getPlayerGridStartX();
            startY = getPlayerGridStartY();
        }
        if (item == null) return null;
        // Converts the item's cell position and size into a screen rectangle covering its whole
        // footprint, not just the hovered cell.
        return new Rect2i(startX + item.getX() * CELL_SIZE, startY + item.getY() * CELL_SIZE,
                item.getWidth() * CELL_SIZE, item.getHeight() * CELL_SIZE);
    }

    private static PlacedItem cellItem(GridModel grid, int startX, int startY, double mouseX, double mouseY) {
        // floor is used instead of a plain cast so points just left of or above the grid map to
        // -1, not 0. Example: mouseX = startX - 5 gives -5 / 24 ≈ -0.21, so floor yields -1 and
        // the cast alone would yield 0. Cells out of range are passed straight to getItemAt.
        return grid.getItemAt((int) Math.floor((mouseX - startX) / CELL_SIZE), (int) Math.floor((mouseY - startY) / CELL_SIZE));
    }

    /**
     * The empty body means nothing from the superclass version of this method runs.
     */
    @Override
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Order matters here: the carried stack is swapped out for the superclass render and
        // restored, then drawn rotated, then the ghost preview is drawn, and tooltips come last.
        this.m_280273_(graphics);

        ItemStack carried = this.f_97732_.m_142621_();
        boolean is3DCarried = !carried.m_41619_();

        // Hide the carried stack from the vanilla render so it can be drawn rotated instead
        if (is3DCarried) {
            this.f_97732_.m_142503_(ItemStack.f_41583_);
        }

        super.m_88315_(graphics, mouseX, mouseY, partialTick);

        if (is3DCarried) {
            // The stack must be put back right after the superclass render so the menu's carried
            // stack is unchanged once the frame is done.
            this.f_97732_.m_142503_(carried);
            GridRenderer.renderCarried3DItem(graphics, carried, this.heldRotation, mouseX, mouseY, this.f_96547_);
        }

        if (!carried.m_41619_()) {
            int targetStartX;
            int targetStartY;
            GridModel targetGrid;
            // The target grid is picked only by vertical position: anything above the player
            // panel's top counts as the chest grid, even when the mouse is outside the grid
            // horizontally.
            if (mouseY < getPlayerTopPos()) {
                targetStartX = getChestGridStartX();
                targetStartY = getChestGridStartY();
                targetGrid = this.f_97732_.getChestGrid();
            } else {
                targetStartX = getPlayerGridStartX();
                targetStartY = getPlayerGridStartY();
                targetGrid = this.f_97732_.getPlayerGrid();
            }

            // A fresh LinkedHashSet copy of draggedCells is built every frame; it keeps drag order
            // and drops duplicates.
            GridRenderer.renderGhostPreview(graphics, targetGrid, carried, this.heldRotation, targetStartX, targetStartY, mouseX, mouseY, partialTick, this.isDraggingGrid, new LinkedHashSet<>(this.draggedCells), this.dragButton, this.f_96547_);
        }

        this.m_280072_(graphics, mouseX, mouseY);
    }

    @Override
    protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) {
        super.m_280072_(graphics, mouseX, mouseY);

        // Grid tooltips are skipped while the carried stack's m_41619_ is false. Both grids are
        // asked, and renderGridTooltip decides which one is hit.
        if (!this.f_97732_.m_142621_().m_41619_()) {
            return;
        }

        GridRenderer.renderGridTooltip(graphics, this.f_96547_, this.f_97732_.getChestGrid(), getChestGridStartX(), getChestGridStartY(), mouseX, mouseY, true);
        GridRenderer.renderGridTooltip(graphics, this.f_96547_, this.f_97732_.getPlayerGrid(), getPlayerGridStartX(), getPlayerGridStartY(), mouseX, mouseY, true);
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        RenderSystem.enableBlend();

        // An animation clock in 50 ms units that wraps every 100 s (1e11 ns), running from 0 up to
        // 2000. Example: 2.5 s into the cycle gives 50.
        float time = (float) ((System.nanoTime() % 100_000_000_000L) / 50_000_000d);

        // The isShulker flag drives the chest panel's alternate look; the player panel and its
        // pillars always pass false.
        boolean isEnder = this.f_97732_.isShulker();

        int chestH = getChestPanelHeight();
        workstationRenderer.renderSteampunkPanel(graphics, this.f_97735_, this.f_97736_, this.f_97726_, chestH, time, isEnder);

        int chestStartX = getChestGridStartX();
        int chestStartY = getChestGridStartY();
        int chestGridW = this.f_97732_.getChestGrid().getWidth() * CELL_SIZE;
        int chestGridH = this.f_97732_.getChestGrid().getHeight() * CELL_SIZE;
        workstationRenderer.renderSidePillars(graphics, this.f_97735_, this.f_97736_, this.f_97726_, chestStartX, chestStartY, chestGridW, chestGridH, time, isEnder);

        renderGridSection(graphics, this.f_97732_.getChestGrid(), chestStartX, chestStartY, mouseX, mouseY, time, this.f_97732_.isDouble());

        int playerTop = getPlayerTopPos();
        // Must equal the 236 added to the height in the constructor.
        int playerPanelHeight = 236;
        workstationRenderer.renderSteampunkPanel(graphics, this.f_97735_, playerTop, this.f_97726_, playerPanelHeight, time, false);

        int pStartX = getPlayerGridStartX();
        int pStartY = getPlayerGridStartY();
        int pGridW = this.f_97732_.getPlayerGrid().getWidth() * CELL_SIZE;
        int pGridH = this.f_97732_.getPlayerGrid().getHeight() * CELL_SIZE;
        workstationRenderer.renderSidePillars(graphics, this.f_97735_, playerTop, this.f_97726_, pStartX, pStartY, pGridW, pGridH, time, false);

        renderGridSection(graphics, this.f_97732_.getPlayerGrid(), pStartX, pStartY, mouseX, mouseY, time, false);

        // The hotbar assumes six 24 px rows below the player grid start, whatever the real grid
        // height. Its y is playerTop + 38 + 144 + 14 = playerTop + 196, and its width is 216 px.
        int slotSize = 24;
        int hotbarW = 9 * slotSize;
        int hotbarStartX = this.f_97735_ + (this.f_97726_ - hotbarW) / 2;
        int hotbarY = playerTop + 38 + (6 * slotSize) + 14;

        // Five nested rectangles, each 1 px smaller, are drawn from the outside in, so each one
        // covers the centre of the last and leaves a 1 px coloured ring.
        graphics.m_280509_(hotbarStartX - 6, hotbarY - 6, hotbarStartX + hotbarW + 6, hotbarY + slotSize + 6, 0x95000000);
        graphics.m_280509_(hotbarStartX - 5, hotbarY - 5, hotbarStartX + hotbarW + 5, hotbarY + slotSize + 5, 0xFF080604);
        graphics.m_280509_(hotbarStartX - 4, hotbarY - 4, hotbarStartX + hotbarW + 4, hotbarY + slotSize + 4, 0xFF3D2A14);
        graphics.m_280509_(hotbarStartX - 3, hotbarY - 3, hotbarStartX + hotbarW + 3, hotbarY + slotSize + 3, 0xFF8A6838);
        graphics.m_280509_(hotbarStartX - 2, hotbarY - 2, hotbarStartX + hotbarW + 2, hotbarY + slotSize + 2, 0xFF140F0A);

        // Each slot gets a fill, a 2 px dark top and left edge, a 1 px translucent bottom and
        // right edge, then an m_280637_ outline.
        for (int i = 0; i < 9; i++) {
            int hx = hotbarStartX + i * slotSize;
            graphics.m_280509_(hx, hotbarY, hx + slotSize, hotbarY + slotSize, 0xFF070B12);
            graphics.m_280509_(hx, hotbarY, hx + slotSize, hotbarY + 2, 0xFF030508);
            graphics.m_280509_(hx, hotbarY, hx + 2, hotbarY + slotSize, 0xFF030508);
            graphics.m_280509_(hx + 1, hotbarY + slotSize - 1, hx + slotSize, hotbarY + slotSize, 0x405A789A);
            graphics.m_280509_(hx + slotSize - 1, hotbarY + 1, hx + slotSize, hotbarY + slotSize, 0x405A789A);
            graphics.m_280637_(hx, hotbarY, slotSize, slotSize, 0x558A6838);
        }

        // One screw sits at each of the four corners of the hotbar frame.
        workstationRenderer.renderScrew(graphics, hotbarStartX - 5, hotbarY - 5);
        workstationRenderer.renderScrew(graphics, hotbarStartX + hotbarW + 1, hotbarY - 5);
        workstationRenderer.renderScrew(graphics, hotbarStartX - 5, hotbarY + slotSize + 1);
        workstationRenderer.renderScrew(graphics, hotbarStartX + hotbarW + 1, hotbarY + slotSize + 1);
        workstationRenderer.renderHotbarFlanks(graphics, this.f_97735_, hotbarStartX, hotbarY, this.f_97726_, time, isEnder);
    }

    private void renderGridSection(GuiGraphics graphics, GridModel grid, int startX, int startY, int mouseX, int mouseY, float time, boolean isDoubleChest) {
        // The last argument tells the chassis whether the carried stack's m_41619_ is true.
        workstationRenderer.renderChestGridChassis(graphics, grid, startX, startY, mouseX, mouseY, time, isDoubleChest, this.f_97732_.m_142621_().m_41619_());

        for (PlacedItem item : grid.getItems()) {
            GridRenderer.renderScaledPlacedItem(graphics, item, startX, startY, mouseX, mouseY, this.f_97732_.m_142621_().m_41619_());
        }

        // Decorations are drawn in a second pass so they appear above every item, including
        // neighbouring items drawn later in the first pass.
        for (PlacedItem item : grid.getItems()) {
            GridRenderer.renderItemOverlayDecorations(graphics, item, startX, startY, this.f_96547_);
        }
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // R only cycles the rotation while a stack is carried, and then consumes the key; in every
        // other case the key goes to the superclass. The sound plays only if f_96541_ and its
        // m_91106_ are non-null.
        if (keyCode == GLFW.GLFW_KEY_R) {
            if (!this.f_97732_.m_142621_().m_41619_()) {
                this.heldRotation = this.heldRotation.next();
                if (this.f_96541_ != null && this.f_96541_.m_91106_() != null) {
                    this.f_96541_.m_91106_().m_120367_(SimpleSoundInstance.m_263171_(SoundEvents.f_12490_, 1.4F));
                }
                return true;
            }
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Only GLFW buttons 1 and 2, the left and right buttons, are handled here; other buttons
        // go straight to the superclass.
        if (button == GLFW.GLFW_MOUSE_BUTTON_1 || button == GLFW.GLFW_MOUSE_BUTTON_2) {
            ItemStack carried = this.f_97732_.m_142621_();

            long now = System.currentTimeMillis();
            // Example: left at t=0 sets the count to 1, and left at t=200 ms sets it to 2, which
            // makes a multi-click. A right click or a gap of 350 ms or more resets the count to 1.
            if (now - lastClickTime < 350 && button == GLFW.GLFW_MOUSE_BUTTON_LEFT && lastClickButton == GLFW.GLFW_MOUSE_BUTTON_LEFT) {
                clickCount++;
            } else {
                clickCount = 1;
            }
            lastClickTime = now;
            lastClickButton = button;
            boolean isMultiClick = clickCount >= 2;

            int chestStartX = getChestGridStartX();
            int chestStartY = getChestGridStartY();
            GridModel chestGrid = this.f_97732_.getChestGrid();
            int chestCellX = (int) Math.floor((mouseX - chestStartX) / CELL_SIZE);
            int chestCellY = (int) Math.floor((mouseY - chestStartY) / CELL_SIZE);
            // The chest grid is tested before the player grid. An in-bounds empty cell with
            // nothing carried falls through to the player test and then to the superclass.
            if (chestCellX >= 0 && chestCellX < chestGrid.getWidth() && chestCellY >= 0 && chestCellY < chestGrid.getHeight()) {
                if (isMultiClick) {
                    // Resetting the counters stops a third fast click from firing another quick
                    // collect, and any drag in progress is dropped.
                    clickCount = 0;
                    lastClickTime = 0;
                    this.isDraggingGrid = false;
                    this.draggedCells.clear();
                    ModNetwork.sendToServer(new PacketQuickCollect(chestCellX, chestCellY, true));
                    if (this.f_96541_ != null && this.f_96541_.m_91106_() != null) {
                        this.f_96541_.m_91106_().m_120367_(SimpleSoundInstance.m_119752_(SoundEvents.f_12019_, 1.3F));
                    }
                    return true;
                }

                // With a stack carried, the press only starts a drag; nothing is sent until
                // release.
                if (!carried.m_41619_()) {
                    this.isDraggingGrid = true;
                    this.dragButton = button;
                    this.dragIsChest = true;
                    this.draggedCells.clear();
                    this.draggedCells.add(new GridPoint(chestCellX, chestCellY));
                    return true;
                }

                PlacedItem item = chestGrid.getItemAt(chestCellX, chestCellY);
                if (item != null) {
                    // A left click with m_96638_ true sends PacketChestShiftMove instead of
                    // picking the item up.
                    if (button == GLFW.GLFW_MOUSE_BUTTON_LEFT && this.m_96638_()) {
                        ModNetwork.sendToServer(new PacketChestShiftMove(true, chestCellX, chestCellY));
                        return true;
                    }
                    // The item's rotation is adopted before pickup so the carried preview keeps
                    // its orientation; a right click sets splitHalf.
                    this.heldRotation = item.getRotation();
                    boolean splitHalf = (button == GLFW.GLFW_MOUSE_BUTTON_RIGHT);
                    ModNetwork.sendToServer(new PacketChestPickupItem(true, chestCellX, chestCellY, splitHalf));
                    return true;
                }
            }

            int playerStartX = getPlayerGridStartX();
            int playerStartY = getPlayerGridStartY();
            GridModel playerGrid = this.f_97732_.getPlayerGrid();
            int playerCellX = (int) Math.floor((mouseX - playerStartX) / CELL_SIZE);
            int playerCellY = (int) Math.floor((mouseY - playerStartY) / CELL_SIZE);
            // Mirrors the chest-grid branch for the player grid, with false passed as the grid
            // flag.
            if (playerCellX >= 0 && playerCellX < playerGrid.getWidth() && playerCellY >= 0 && playerCellY < playerGrid.getHeight()) {
                if (isMultiClick) {
                    clickCount = 0;
                    lastClickTime = 0;
                    this.isDraggingGrid = false;
                    this.draggedCells.clear();
                    ModNetwork.sendToServer(new PacketQuickCollect(playerCellX, playerCellY, false));
                    if (this.f_96541_ != null && this.f_96541_.m_91106_() != null) {
                        this.f_96541_.m_91106_().m_120367_(SimpleSoundInstance.m_119752_(SoundEvents.f_12019_, 1.3F));
                    }
                    return true;
                }

                if (!carried.m_41619_()) {
                    this.isDraggingGrid = true;
                    this.dragButton = button;
                    this.dragIsChest = false;
                    this.draggedCells.clear();
                    this.draggedCells.add(new GridPoint(playerCellX, playerCellY));
                    return true;
                }

                PlacedItem item = playerGrid.getItemAt(playerCellX, playerCellY);
                if (item != null) {
                    if (button == GLFW.GLFW_MOUSE_BUTTON_LEFT && this.m_96638_()) {
                        ModNetwork.sendToServer(new PacketChestShiftMove(false, playerCellX, playerCellY));
                        return true;
                    }
                    this.heldRotation = item.getRotation();
                    boolean splitHalf = (button == GLFW.GLFW_MOUSE_BUTTON_RIGHT);
                    ModNetwork.sendToServer(new PacketChestPickupItem(false, playerCellX, playerCellY, splitHalf));
                    return true;
                }
            }
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        // Drag events belong to this screen only while a drag is active, a stack is carried and
        // the same button is held.
        if (this.isDraggingGrid && !this.f_97732_.m_142621_().m_41619_() && button == this.dragButton) {
            int startX = this.dragIsChest ? getChestGridStartX() : getPlayerGridStartX();
            int startY = this.dragIsChest ? getChestGridStartY() : getPlayerGridStartY();
            GridModel grid = this.dragIsChest ? this.f_97732_.getChestGrid() : this.f_97732_.getPlayerGrid();

            int cellX = (int) Math.floor((mouseX - startX) / CELL_SIZE);
            int cellY = (int) Math.floor((mouseY - startY) / CELL_SIZE);

            if (cellX >= 0 && cellX < grid.getWidth() && cellY >= 0 && cellY < grid.getHeight()) {
                PlacedItem item = grid.getItemAt(cellX, cellY);
                GridPoint pt = new GridPoint(cellX, cellY);
                // A cell is accepted if it is already listed or the list is shorter than the
                // carried count, and it is empty or holds a stack that matches by m_150942_ and is
                // below its m_41741_ limit. Example: carrying 3, cells A, B and C are added, and D
                // is rejected.
                boolean canAdd = (this.draggedCells.contains(pt) || this.draggedCells.size() < this.f_97732_.m_142621_().m_41613_())
                        && (item == null || (ItemStack.m_150942_(item.getStack(), this.f_97732_.m_142621_()) && item.getStack().m_41613_() < item.getStack().m_41741_()));
                if (canAdd && !this.draggedCells.contains(pt)) {
                    this.draggedCells.add(pt);
                    return true;
                }
            }
            // Returns true even outside the grid so the superclass never sees this drag.
            return true;
        }
        return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        if (this.isDraggingGrid && button == this.dragButton) {
            int startX = this.dragIsChest ? getChestGridStartX() : getPlayerGridStartX();
            int startY = this.dragIsChest ? getChestGridStartY() : getPlayerGridStartY();
            GridModel grid = this.dragIsChest ? this.f_97732_.getChestGrid() : this.f_97732_.getPlayerGrid();

            int cellX = (int) Math.floor((mouseX - startX) / CELL_SIZE);
            int cellY = (int) Math.floor((mouseY - startY) / CELL_SIZE);

            // More than one cell sends the whole list for distribution, with the drag button.
            // Otherwise a single placement is tried at the release point, which may differ from
            // the pressed cell.
            if (this.draggedCells.size() > 1 && !this.f_97732_.m_142621_().m_41619_()) {
                ModNetwork.sendToServer(new PacketDistributeHeld(new ArrayList<>(this.draggedCells), this.dragButton, this.dragIsChest));
            } else if (!this.f_97732_.m_142621_().m_41619_()) {
                ItemStack carried = this.f_97732_.m_142621_();
                ItemGeometry geom = GeometryRegistry.getGeometry(carried);
                GridPoint origin = GridInputHandler.calculatePlacementOrigin(geom, this.heldRotation, mouseX, mouseY, startX, startY);
                // A placement origin derived from the carried item's geometry, heldRotation and
                // the mouse position is tried first; if it does not fit, the release cell is used
                // only when it holds a stack matching by m_150942_.
                if (grid.canPlace(geom, origin.x(), origin.y(), this.heldRotation, null)) {
                    ModNetwork.sendToServer(new PacketChestPlaceHeld(this.dragIsChest, origin.x(), origin.y(), this.heldRotation));
                } else {
                    if (cellX >= 0 && cellX < grid.getWidth() && cellY >= 0 && cellY < grid.getHeight()) {
                        PlacedItem targetItem = grid.getItemAt(cellX, cellY);
                        if (targetItem != null && ItemStack.m_150942_(targetItem.getStack(), carried)) {
                            ModNetwork.sendToServer(new PacketChestPlaceHeld(this.dragIsChest, cellX, cellY, this.heldRotation));
                        }
                    }
                }
            }

            // The drag state is cleared on every release of the drag button, including when
            // nothing was sent.
            this.isDraggingGrid = false;
            this.draggedCells.clear();
            return true;
        }
        return super.m_6348_(mouseX, mouseY, button);
    }
}
