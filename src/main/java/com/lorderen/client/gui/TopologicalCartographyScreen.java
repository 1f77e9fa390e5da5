/*
 * Client screen for TopologicalCartographyMenu, drawn as a 340 by 374 panel. Its upper 130 pixels
 * hold a drafting desk with the map, additional and result slots and a compass decoration. Its
 * lower part holds the player grid and a nine-slot hotbar. Drawing is handed to
 * CartographyWorkstationRenderer and GridRenderer, while mouse and key events are offered first to
 * one GridInputHandler, whose held rotation and drag state the ghost preview also reads each
 * frame. Grid origins are recomputed from the f_97735_ and f_97736_ offsets on every call, so
 * drawing and hit testing use the same positions, and the scale set by AdaptiveGuiScaler in
 * m_7856_ is restored in m_7861_.
 */
package com.lorderen.client.gui;

import com.lorderen.client.gui.common.GridInputHandler;
import com.lorderen.menu.TopologicalCartographyMenu;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public class TopologicalCartographyScreen extends AbstractContainerScreen<TopologicalCartographyMenu> {
    /**
     * Pixel size of one grid cell; the grid's pixel width and height, and so its centering, are
     * cell counts times this value.
     */
    public static final int CELL_SIZE = 24;

    /**
     * One instance serves both sides: the mouse and key overrides update its rotation and drag
     * state, and m_88315_ reads them every frame.
     */
    private final GridInputHandler inputHandler = new GridInputHandler();
    private final com.lorderen.client.gui.theme.CartographyWorkstationRenderer workstationRenderer = new com.lorderen.client.gui.theme.CartographyWorkstationRenderer();


    public TopologicalCartographyScreen(TopologicalCartographyMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        // 340 fits the header and blotter widths below (340 - 36 = 304, 340 - 44 = 296), and 374
        // equals the 138 offset of the lower panel plus its 236 height.
        this.f_97726_ = 340;
        this.f_97727_ = 374;
    }

    @Override
    protected void m_7856_() {
        // Runs before super and before the centering below, so both work with whatever values
        // adjustScale leaves.
        com.lorderen.client.gui.common.AdaptiveGuiScaler.adjustScale(this.f_96541_, this, this.f_97726_, this.f_97727_);
        super.m_7856_();
        
        // Center the screen, never past the top-left edge
        this.f_97735_ = Math.max(0, (this.f_96543_ - this.f_97726_) / 2);
        this.f_97736_ = Math.max(0, (this.f_96544_ - this.f_97727_) / 2);
    }

    @Override
    public void m_7861_() {
        // Pairs with the adjustScale call in m_7856_, run only after super has finished.
        super.m_7861_();
        com.lorderen.client.gui.common.AdaptiveGuiScaler.restoreScale(this.f_96541_);
    }

    /**
     * Replaces the contents of the player grid with the items read from the given tag.
     */
    public void syncPlayerGrid(net.minecraft.nbt.CompoundTag tag) {
        // GeometryRegistry::getGeometry is handed to fromNBT as the lookup it uses while reading
        // the tag.
        com.lorderen.api.GridModel loaded = com.lorderen.api.GridModel.fromNBT(tag, com.lorderen.core.geometry.GeometryRegistry::getGeometry);
        com.lorderen.api.GridModel current = this.f_97732_.getPlayerGrid();

        // Clear the current grid, then place every loaded item
        current.clear();
        // The instance the menu holds is emptied and refilled, not replaced, so every holder of
        // that reference sees the new items, placed in the order getItems returns them.
        for (com.lorderen.api.PlacedItem item : loaded.getItems()) {
            current.placeItem(item);
        }
    }

    private int getPlayerTopPos() {
        return this.f_97736_ + 138; // Below the 130px top panel
    }

    private int getPlayerGridStartX() {
        // Centered inside f_97726_: a grid 9 cells wide is 216 pixels, so it starts at f_97735_ +
        // (340 - 216) / 2 = f_97735_ + 62.
        int gridWidthPx = this.f_97732_.getPlayerGrid().getWidth() * CELL_SIZE;
        return this.f_97735_ + (this.f_97726_ - gridWidthPx) / 2;
    }

    private int getPlayerGridStartY() {
        // The 38-pixel gap clears the 32-pixel header drawn at playerTop + 3; with f_97736_ at 0
        // the grid starts at y 176.
        return getPlayerTopPos() + 38;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        this.m_280273_(graphics);
        
        // Read once and kept, so this same stack object can be put back after super has drawn.
        ItemStack carried = this.f_97732_.m_142621_();
        boolean is3DCarried = !carried.m_41619_();

        // Temporarily clear the carried stack so the default rendering skips it
        if (is3DCarried) {
            this.f_97732_.m_142503_(ItemStack.f_41583_);
        }

        super.m_88315_(graphics, mouseX, mouseY, partialTicks);
        
        // Restore the carried stack and render it in 3D with its rotation
        if (is3DCarried) {
            // Put back before the ghost preview and tooltip, which read the carried stack again.
            this.f_97732_.m_142503_(carried);
            com.lorderen.client.gui.common.GridRenderer.renderCarried3DItem(graphics, carried, this.inputHandler.getHeldRotation(), mouseX, mouseY, this.f_96547_);
        }
        
        int startX = getPlayerGridStartX();
        int startY = getPlayerGridStartY();
        // Gets carried even when it is empty, along with the handler's rotation, drag flag,
        // dragged cells and drag button, at the same origin the input overrides use.
        com.lorderen.client.gui.common.GridRenderer.renderGhostPreview(graphics, this.f_97732_.getPlayerGrid(), carried, 
            this.inputHandler.getHeldRotation(), startX, startY, mouseX, mouseY, partialTicks, 
            this.inputHandler.isDraggingGrid(), this.inputHandler.getDraggedCells(), this.inputHandler.getDragButton(), this.f_96547_);
            
        // Called last so the tooltips are drawn over the grid and the preview.
        this.m_280072_(graphics, mouseX, mouseY);
    }

    @Override
    protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) {
        super.m_280072_(graphics, mouseX, mouseY);
        
        int startX = getPlayerGridStartX();
        int startY = getPlayerGridStartY();
        // The flag is read fresh here, after m_88315_ has restored the carried stack.
        com.lorderen.client.gui.common.GridRenderer.renderGridTooltip(graphics, this.f_96547_, this.f_97732_.getPlayerGrid(), startX, startY, mouseX, mouseY, this.f_97732_.m_142621_().m_41619_());
    }

    @Override
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        // Labels are not drawn.
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        // Animation clock: the player's f_19797_ plus partialTick, or partialTick alone when there
        // is no player; 120 and 0.5 give 120.5.
        float time = (Minecraft.m_91087_().f_91074_ != null ? Minecraft.m_91087_().f_91074_.f_19797_ : 0) + partialTick;
        
        // 1. Top Half Drafting Workspace 
        int topPanelH = 130; 
        // Anchor: top position
        workstationRenderer.renderDraftingPanel(graphics, this.f_97735_, this.f_97736_, this.f_97726_, topPanelH, time);
        
        // 2. Drafting Header
        int headerX = this.f_97735_ + 18;
        int headerY = this.f_97736_ + 8;
        int headerW = this.f_97726_ - 36; // 304
        int headerH = 24;
        workstationRenderer.renderDraftingHeader(graphics, headerX, headerY, headerW, headerH, time);

        // 3. Parchment Blotter
        int blotterX = this.f_97735_ + 22;
        int blotterY = this.f_97736_ + 34;
        int blotterW = this.f_97726_ - 44; // 296
        int blotterH = 88; // Ends 122px below the top of the screen
        workstationRenderer.renderParchmentBlotter(graphics, blotterX, blotterY, blotterW, blotterH, time);

        // 4. Slot and decoration positions
        int mapX = this.f_97735_ + 64;
        int mapY = this.f_97736_ + 56;
        int addX = this.f_97735_ + 114;
        int addY = this.f_97736_ + 56;
        int compassX = this.f_97735_ + 168;
        int compassY = this.f_97736_ + 52;
        int resultX = this.f_97735_ + 236;
        int resultY = this.f_97736_ + 54;

        // Render Inkwell in left blotter margin
        workstationRenderer.renderInkwellAndQuill(graphics, mapX - 26, mapY + 2, time);

        // 5. Drafting lines between the slots
        workstationRenderer.renderDraftingLines(graphics, mapX, addX, compassX, resultX, this.f_97736_ + 68, time, this.f_97732_.m_38853_(TopologicalCartographyMenu.RESULT_SLOT).m_6657_());

        // 6. Input slot wells
        workstationRenderer.renderDraftingSlot(graphics, mapX, mapY, 24, 24, 0, this.f_97732_.m_38853_(TopologicalCartographyMenu.MAP_SLOT).m_6657_(), time);
        // Second well uses index 1 and ADDITIONAL_SLOT's m_6657_ result; the first, above, uses
        // index 0 and MAP_SLOT.
        workstationRenderer.renderDraftingSlot(graphics, addX, addY, 24, 24, 1, this.f_97732_.m_38853_(TopologicalCartographyMenu.ADDITIONAL_SLOT).m_6657_(), time);

        // 7. Center Navigational Compass
        workstationRenderer.renderNavigationalCompass(graphics, compassX, compassY, time, this.f_97732_.m_38853_(TopologicalCartographyMenu.RESULT_SLOT).m_6657_());

        // 8. Result Desk & Rolled Scroll
        workstationRenderer.renderResultDesk(graphics, resultX, resultY, 28, 28, this.f_97732_.m_38853_(TopologicalCartographyMenu.RESULT_SLOT).m_6657_(), time);

        // Placed 34 pixels right of resultX, past the 28-pixel desk, which leaves a 6-pixel gap.
        workstationRenderer.renderRolledMapScroll(graphics, resultX + 34, resultY + 2, time);

        // 9. Bottom Half Drafting Workspace
        int playerTop = getPlayerTopPos();
        
        // Grid size in pixels for the side pillars
        int pGridH = this.f_97732_.getPlayerGrid().getHeight() * CELL_SIZE;
        // Cell counts times CELL_SIZE, e.g. 9 by 6 cells give 216 by 144 pixels for the pillars to
        // flank.
        int pGridW = this.f_97732_.getPlayerGrid().getWidth() * CELL_SIZE;
        int pStartY = getPlayerGridStartY();
        int pStartX = getPlayerGridStartX();
        
        // Fixed height of the lower panel
        int playerPanelHeight = 236;
        // Spans f_97736_ + 138 to f_97736_ + 374, ending exactly at the bottom given by f_97727_.
        workstationRenderer.renderDraftingPanel(graphics, this.f_97735_, playerTop, this.f_97726_, playerPanelHeight, time);

        // 10. Player Grid Header
        workstationRenderer.renderCartographyGridHeader(graphics, this.f_97735_ + 5, playerTop + 3, this.f_97726_ - 10, 32, time);

        // Side pillars flanking the grid
        workstationRenderer.renderSidePillars(graphics, this.f_97735_, playerTop, this.f_97726_, pStartX, pStartY, pGridW, pGridH, time);

        // 11. Draw Player Grid cells
        com.lorderen.client.gui.common.GridRenderer.renderGridSection(graphics, this.f_97732_.getPlayerGrid(), pStartX, pStartY, mouseX, mouseY, time, partialTick, this.f_97732_.m_142621_().m_41619_(), this.f_96547_);

        // 12. Hotbar casing
        int hotbarStartX = this.f_97735_ + (this.f_97726_ - 216) / 2; // Centered 9 x 24px hotbar
        // Fixed rather than taken from the grid height: f_97736_ + 138 + 38 + 144 + 14 = f_97736_
        // + 334, and the outer casing ends 30 pixels lower at + 364.
        int hotbarY = playerTop + 38 + 144 + 14; // 14px below a 144px-tall grid area

        // Layered casing borders
        graphics.m_280509_(hotbarStartX - 6, hotbarY - 6, hotbarStartX + 216 + 6, hotbarY + 30, 0x95000000);
        graphics.m_280509_(hotbarStartX - 5, hotbarY - 5, hotbarStartX + 216 + 5, hotbarY + 29, 0xFF080604);
        graphics.m_280509_(hotbarStartX - 4, hotbarY - 4, hotbarStartX + 216 + 4, hotbarY + 28, 0xFF2A1C10);
        graphics.m_280509_(hotbarStartX - 3, hotbarY - 3, hotbarStartX + 216 + 3, hotbarY + 27, 0xFF4A341E);
        graphics.m_280509_(hotbarStartX - 2, hotbarY - 2, hotbarStartX + 216 + 2, hotbarY + 26, 0xFF140D08);
        // Two one-pixel lines over the top and bottom borders, drawn after the fills so they stay
        // visible.
        graphics.m_280509_(hotbarStartX - 3, hotbarY - 4, hotbarStartX + 216 + 3, hotbarY - 3, 0xFFFFDF88);
        graphics.m_280509_(hotbarStartX - 3, hotbarY + 27, hotbarStartX + 216 + 3, hotbarY + 28, 0xFFC4A46C);

        // Draw the nine hotbar slot wells
        for (int i = 0; i < 9; ++i) {
            // Wells 24 pixels apart, matching the 216 = 9 x 24 width used to center the casing.
            int hx = hotbarStartX + i * 24;
            com.lorderen.client.gui.common.GuiRenderUtils.renderSlotWell(graphics, hx, hotbarY, 24, 24);
        }

        // Brass screws at the casing corners
        workstationRenderer.renderBrassScrew(graphics, hotbarStartX - 5, hotbarY - 5);
        // Right screws at hotbarStartX + 217 and lower ones at hotbarY + 25 mirror the first screw
        // at hotbarStartX - 5, hotbarY - 5.
        workstationRenderer.renderBrassScrew(graphics, hotbarStartX + 216 + 1, hotbarY - 5);
        workstationRenderer.renderBrassScrew(graphics, hotbarStartX - 5, hotbarY + 25);
        workstationRenderer.renderBrassScrew(graphics, hotbarStartX + 216 + 1, hotbarY + 25);

        // Hotbar side flanks
        workstationRenderer.renderHotbarFlanks(graphics, this.f_96547_, this.f_96541_, this.f_97732_, this.f_97735_, hotbarStartX, hotbarY, this.f_97726_, time);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Recomputed per event from the same helpers the drawing code uses, so a click lands on
        // the cells shown even after f_97735_ or f_97736_ change.
        int startX = getPlayerGridStartX();
        int startY = getPlayerGridStartY();
        if (inputHandler.mouseClicked(mouseX, mouseY, button, this.f_97732_.getPlayerGrid(), this.f_97732_.m_142621_(), startX, startY)) {
            // A true result consumes the click and super never receives it.
            return true;
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        int startX = getPlayerGridStartX();
        int startY = getPlayerGridStartY();
        // Same rule as for clicks: a drag the handler claims is not passed on to super.
        if (inputHandler.mouseDragged(mouseX, mouseY, button, this.f_97732_.getPlayerGrid(), this.f_97732_.m_142621_(), startX, startY)) {
            return true;
        }
        return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        int startX = getPlayerGridStartX();
        int startY = getPlayerGridStartY();
        // The handler sees the release first, with the same grid origin and carried stack as the
        // press and drag.
        if (inputHandler.mouseReleased(mouseX, mouseY, button, this.f_97732_.getPlayerGrid(), this.f_97732_.m_142621_(), startX, startY)) {
            return true;
        }
        return super.m_6348_(mouseX, mouseY, button);
    }
    
    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        int startX = getPlayerGridStartX();
        int startY = getPlayerGridStartY();
        // Key handling also receives f_96543_ and f_96544_ besides the grid origin; keys it does
        // not claim fall through to super.
        if (inputHandler.handleKeyPress(keyCode, this.f_97732_.getPlayerGrid(), this.f_97732_.m_142621_(), startX, startY, this.f_96543_, this.f_96544_)) {
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }
}
