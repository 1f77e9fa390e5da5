/*
 * Draws a loom-style container screen with the same 340 by 374 layout, scaling, grid sync,
 * carried-item handling and grid input routing as the grindstone screen, plus a scrollable 4 by 4
 * pattern matrix. The background draws banner, dye, pattern and result slots from their filled
 * state, and tells the thread and shuttle drawing hasWork only when banner and dye are both
 * present. The matrix is drawn from patternIndexOffset, the same offset that mouse clicks use to
 * map a cell to a pattern index, which is sent through the menu's m_6366_ and then f_91072_.
 * Scrolling moves that offset one row of four at a time. Other clicks, drags, releases and keys go
 * to the GridInputHandler first and then to the base screen.
 */
package com.lorderen.client.gui;

import com.lorderen.api.GridModel;
import com.lorderen.api.PlacedItem;
import com.lorderen.client.gui.common.AdaptiveGuiScaler;
import com.lorderen.client.gui.common.GridInputHandler;
import com.lorderen.client.gui.common.GridRenderer;
import com.lorderen.client.gui.theme.LoomWorkstationRenderer;
import com.lorderen.core.geometry.GeometryRegistry;
import com.lorderen.menu.TopologicalLoomMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public class TopologicalLoomScreen extends AbstractContainerScreen<TopologicalLoomMenu> {

    // --- Layout constants ---
    public static final int CELL_SIZE = 24;

    /**
     * Its rotation and drag state feed the carried-item and ghost preview drawing in m_88315_.
     */
    private final GridInputHandler inputHandler = new GridInputHandler();
    private final LoomWorkstationRenderer workstationRenderer = new LoomWorkstationRenderer();

    // Matrix scrolling offset (visual index)
    private int patternIndexOffset = 0;

    public TopologicalLoomScreen(TopologicalLoomMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);

        this.f_97726_ = 340;
        this.f_97727_ = 374;
    }

    @Override
    protected void m_7856_() {
        // Scale adjustment is paired with restoreScale in m_7861_; the offsets are clamped at zero
        // as in the grindstone screen.
        AdaptiveGuiScaler.adjustScale(this.f_96541_, this, f_97726_, f_97727_);
        super.m_7856_();
        this.f_97735_ = Math.max(0, (this.f_96543_ - this.f_97726_) / 2);
        this.f_97736_ = Math.max(0, (this.f_96544_ - this.f_97727_) / 2);
    }

    @Override
    public void m_7861_() {
        super.m_7861_();
        AdaptiveGuiScaler.restoreScale(this.f_96541_);
    }

    public void syncPlayerGrid(CompoundTag tag) {
        // Refills the menu's existing grid in place rather than swapping the model, so an empty
        // tag leaves it cleared.
        GridModel loaded = GridModel.fromNBT(tag, GeometryRegistry::getGeometry);
        GridModel current = f_97732_.getPlayerGrid();
        current.clear();
        for (PlacedItem item : loaded.getItems()) {
            current.placeItem(item);
        }
    }

    private int getPlayerTopPos() {
        // 138 px down, 8 px below the 130 px top panel.
        return this.f_97736_ + 138;
    }

    private int getPlayerGridStartX() {
        // Centres the grid across the 340 px width, e.g. 9 cells give (340 - 216) / 2 = 62.
        int gridWidthPx = f_97732_.getPlayerGrid().getWidth() * CELL_SIZE;
        return f_97735_ + (f_97726_ - gridWidthPx) / 2;
    }

    private int getPlayerGridStartY() {
        return getPlayerTopPos() + 38;
    }

    // --- Rendering ---

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        this.m_280273_(graphics);

        // Temporarily remove the carried stack so the default render doesn't draw a 2D copy of it.
        ItemStack carried = f_97732_.m_142621_();
        // The held stack is swapped for ItemStack.f_41583_ only while super draws, then restored
        // before the frame ends.
        boolean is3DCarried = !carried.m_41619_();
        if (is3DCarried) {
            f_97732_.m_142503_(ItemStack.f_41583_);
        }

        super.m_88315_(graphics, mouseX, mouseY, partialTicks);

        if (is3DCarried) {
            f_97732_.m_142503_(carried);
            GridRenderer.renderCarried3DItem(
                graphics, carried, inputHandler.getHeldRotation(), mouseX, mouseY, this.f_96547_);
        }

        int startX = getPlayerGridStartX();
        int startY = getPlayerGridStartY();
        // Runs even when nothing is held, with carried and the handler's drag state.
        GridRenderer.renderGhostPreview(
            graphics, f_97732_.getPlayerGrid(), carried, inputHandler.getHeldRotation(),
            startX, startY, mouseX, mouseY, partialTicks,
            inputHandler.isDraggingGrid(), inputHandler.getDraggedCells(),
            inputHandler.getDragButton(), this.f_96547_);

        // Drawn last so tooltips sit on top.
        this.m_280072_(graphics, mouseX, mouseY);
    }

    @Override
    protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) {
        super.m_280072_(graphics, mouseX, mouseY);
        int startX = getPlayerGridStartX();
        int startY = getPlayerGridStartY();
        GridRenderer.renderGridTooltip(graphics, this.f_96547_, f_97732_.getPlayerGrid(), startX, startY, mouseX, mouseY, f_97732_.m_142621_().m_41619_());
    }

    @Override
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        // Skip default labels
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTicks, int mouseX, int mouseY) {
        // Wraps every 100 s and rises by 20 per second, staying in [0, 2000).
        float time = (float) ((System.nanoTime() % 100000000000L) / 50000000.0);

        // 1. Draw Top Workstation Panel
        Component titleComp = Component.m_237115_("container.loom");
        // The atelier backdrop is drawn over this same 130 px top area, so the panel must come
        // first.
        workstationRenderer.renderLoomPanel(graphics, this.f_96547_, this.f_97735_, this.f_97736_, this.f_97726_, 130, titleComp, true, time);

        // Draw the atelier backdrop
        workstationRenderer.renderAtelierEnvironment(graphics, this.f_97735_, this.f_97736_, this.f_97726_, 130, time);

        // Slot coordinates
        int bannerX = this.f_97735_ + 40;
        int bannerY = this.f_97736_ + 56;

        int dyeX = this.f_97735_ + 72;
        int dyeY = this.f_97736_ + 56;

        int patternX = this.f_97735_ + 104;
        int patternY = this.f_97736_ + 56;

        int resultX = this.f_97735_ + 270;
        int resultY = this.f_97736_ + 56;

        // Slot states are read once here and reused for the slot graphics and hasWork.
        boolean hasBanner = f_97732_.m_38853_(TopologicalLoomMenu.BANNER_SLOT).m_6657_();
        boolean hasDye = f_97732_.m_38853_(TopologicalLoomMenu.DYE_SLOT).m_6657_();
        boolean hasPattern = f_97732_.m_38853_(TopologicalLoomMenu.PATTERN_SLOT).m_6657_();
        boolean hasResult = f_97732_.m_38853_(TopologicalLoomMenu.RESULT_SLOT).m_6657_();

        // Draw the weaver credenza behind the slots
        workstationRenderer.renderWeaverCredenza(graphics, this.f_97735_, this.f_97736_, time);

        // Draw hanging banner/pattern preview showcase on side of result slot
        workstationRenderer.renderBannerPreviewHanger(graphics, this.f_97735_ + 268, this.f_97736_ + 36, f_97732_.m_38853_(TopologicalLoomMenu.RESULT_SLOT).m_7993_(), time);

        // All four slot graphics are 24 by 24 at y = f_97736_ + 56; banner, dye and pattern sit 32
        // px apart.
        workstationRenderer.renderLoomSlot(graphics, bannerX, bannerY, 24, 24, hasBanner, LoomWorkstationRenderer.LoomSlotType.BANNER);
        workstationRenderer.renderLoomSlot(graphics, dyeX, dyeY, 24, 24, hasDye, LoomWorkstationRenderer.LoomSlotType.DYE);
        workstationRenderer.renderLoomSlot(graphics, patternX, patternY, 24, 24, hasPattern, LoomWorkstationRenderer.LoomSlotType.PATTERN);
        workstationRenderer.renderLoomSlot(graphics, resultX, resultY, 24, 24, hasResult, LoomWorkstationRenderer.LoomSlotType.RESULT);

        // Draw the powered loom threads and shuttle right in the middle
        int loomX = this.f_97735_ + 162;
        int loomY = this.f_97736_ + 70;
        // Both banner and dye are needed, unlike the grindstone, where either input counts.
        boolean hasWork = hasBanner && hasDye;
        workstationRenderer.renderLoomThreadsAndShuttle(graphics, loomX, loomY, time, hasWork);

        // Draw the matrix-styled scrolling grid container
        int matrixX = this.f_97735_ + 196;
        int matrixY = this.f_97736_ + 40;
        // m_6375_ repeats the origin f_97735_ + 196, f_97736_ + 40 and its own 14 by 16 cell size
        // to map clicks, so changing this position means changing those constants too.
        workstationRenderer.renderPatternMatrix(graphics, this.f_96547_, this.f_96541_, this.f_97732_, matrixX, matrixY, mouseX, mouseY, patternIndexOffset);

        // 3. Draw Bottom Player Panel
        int playerTop = getPlayerTopPos();
        int playerPanelHeight = 236;
        Component invComp = Component.m_237115_("container.inventory");
        workstationRenderer.renderLoomPanel(graphics, this.f_96547_, this.f_97735_, playerTop, this.f_97726_, playerPanelHeight, invComp, false, time);

        // 3b. Render dynamic side pillars around the centered grid storage vault
        int pStartX = getPlayerGridStartX();
        int pStartY = getPlayerGridStartY();
        int pGridW = f_97732_.getPlayerGrid().getWidth() * CELL_SIZE;
        int pGridH = f_97732_.getPlayerGrid().getHeight() * CELL_SIZE;
        // Computed before the pillars because renderInventoryGridFrame also needs it; 196 px below
        // playerTop whatever the grid height.
        int hotbarY = playerTop + 38 + 144 + 14;

        workstationRenderer.renderSidePillars(graphics, this.f_97735_, playerTop, this.f_97726_, pStartX, pStartY, pGridW, pGridH, time);
        // Takes the grid's pixel size from the same CELL_SIZE arithmetic as the start position.
        workstationRenderer.renderInventoryGridFrame(graphics, pStartX, pStartY, pGridW, pGridH, hotbarY, time);

        // 4. Draw the player grid cells & items
        GridRenderer.renderGridSection(graphics, f_97732_.getPlayerGrid(),
            pStartX, pStartY,
            mouseX, mouseY, time, partialTicks, f_97732_.m_142621_().m_41619_(), this.f_96547_);

        // 4b. Render the 9-slot Hotbar tray section
        int hotbarStartX = this.f_97735_ + (this.f_97726_ - 216) / 2;
        // The tray is 216 px wide, nine 24 px cells, centred (340 - 216) / 2 = 62 px in.
        workstationRenderer.renderHotbarTray(graphics, hotbarStartX, hotbarY, 216, 24, this.f_97735_, this.f_97726_, time);
    }

    // --- Input ---

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Pattern matrix clicks
        int matrixX = this.f_97735_ + 196;
        int matrixY = this.f_97736_ + 40;
        int cols = 4;
        int rows = 4;
        int itemBoxW = 14;
        int itemBoxH = 16;

        // The hit area is 4 × 14 = 56 px wide and 4 × 16 = 64 px tall; the mouse button is not
        // checked.
        if (mouseX >= matrixX && mouseX < matrixX + cols * itemBoxW &&
            mouseY >= matrixY && mouseY < matrixY + rows * itemBoxH) {

            // The cast applies to the difference, which is non-negative inside the area: a click
            // 30 px right and 20 px down gives c = 2, r = 1, index offset + 6.
            int c = (int) (mouseX - matrixX) / itemBoxW;
            int r = (int) (mouseY - matrixY) / itemBoxH;
            int clickedIdx = patternIndexOffset + r * cols + c;

            // Cells past the end of the list, for example on the last row, fall through to grid
            // handling.
            if (clickedIdx >= 0 && clickedIdx < f_97732_.getSelectablePatterns().size()) {
                // The click is consumed only when m_6366_ accepts the index; the same index then
                // goes with f_38840_ to m_105208_.
                if (f_97732_.m_6366_(f_96541_.f_91074_, clickedIdx)) {
                    this.f_96541_.f_91072_.m_105208_(f_97732_.f_38840_, clickedIdx);
                    return true;
                }
            }
        }

        // Clicks outside the matrix, or ones it rejected, get the same grid-first routing as the
        // grindstone screen.
        int startX = getPlayerGridStartX();
        int startY = getPlayerGridStartY();
        if (inputHandler.mouseClicked(mouseX, mouseY, button,
                f_97732_.getPlayerGrid(), f_97732_.m_142621_(),
                startX, startY)) {
            return true;
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        int cols = 4;
        int total = f_97732_.getSelectablePatterns().size();
        // Rounds the overflow past 16 visible cells up to whole rows: 22 patterns give (22 - 16 +
        // 3) / 4 = 2 rows, so maxOffset = 8; 16 or fewer give 0, as negative quotients truncate to
        // 0 or are clamped.
        int maxOffset = Math.max(0, (total - 16 + cols - 1) / cols) * cols;

        // Positive delta scrolls up one row, clamped at 0; negative scrolls down, clamped at
        // maxOffset; either is consumed wherever the mouse is.
        if (delta > 0) {
            this.patternIndexOffset = Math.max(0, this.patternIndexOffset - cols);
            return true;
        } else if (delta < 0) {
            this.patternIndexOffset = Math.min(maxOffset, this.patternIndexOffset + cols);
            return true;
        }
        // Only a zero delta reaches the base screen.
        return super.m_6050_(mouseX, mouseY, delta);
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dx, double dy) {
        int startX = getPlayerGridStartX();
        int startY = getPlayerGridStartY();
        // A drag consumed by the grid handler does not reach super.
        if (inputHandler.mouseDragged(mouseX, mouseY, button,
                f_97732_.getPlayerGrid(), f_97732_.m_142621_(),
                startX, startY)) {
            return true;
        }
        return super.m_7979_(mouseX, mouseY, button, dx, dy);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        int startX = getPlayerGridStartX();
        int startY = getPlayerGridStartY();
        // Releases follow the same grid-first order.
        if (inputHandler.mouseReleased(mouseX, mouseY, button,
                f_97732_.getPlayerGrid(), f_97732_.m_142621_(),
                startX, startY)) {
            return true;
        }
        return super.m_6348_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        int startX = getPlayerGridStartX();
        int startY = getPlayerGridStartY();
        // Key handling also receives f_96543_ and f_96544_.
        if (inputHandler.handleKeyPress(keyCode, f_97732_.getPlayerGrid(), f_97732_.m_142621_(),
                startX, startY, this.f_96543_, this.f_96544_)) {
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }
}
