/*
 * Draws the brewing stand screen as a 340×374 panel. The top part shows the fuel, ingredient and
 * three bottle wells, and the lower part holds the player grid and hotbar tray, all drawn by one
 * BrewingStandWorkstationRenderer. The grid itself is drawn in the background pass m_7286_, while
 * the carried item, ghost preview and tooltips are drawn in m_88315_. Mouse and key events go to
 * GridInputHandler first and reach the superclass only when it declines them. syncPlayerGrid
 * refills the menu's existing grid from an NBT tag.
 */
package com.lorderen.client.gui;

import com.lorderen.api.GridModel;
import com.lorderen.api.PlacedItem;
import com.lorderen.client.gui.common.AdaptiveGuiScaler;
import com.lorderen.client.gui.common.GridInputHandler;
import com.lorderen.client.gui.common.GridRenderer;
import com.lorderen.client.gui.theme.BrewingStandWorkstationRenderer;
import com.lorderen.core.geometry.GeometryRegistry;
import com.lorderen.menu.TopologicalBrewingStandMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public class TopologicalBrewingStandScreen extends AbstractContainerScreen<TopologicalBrewingStandMenu> {

    /**
     * Pixel size of one grid cell, used for the grid's pixel size and origin.
     */
    public static final int CELL_SIZE = 24;
    /**
     * Holds drag and rotation state shared by the event handlers and the preview drawing.
     */
    private final GridInputHandler inputHandler = new GridInputHandler();
    /**
     * One renderer instance draws the panels, slot wells, pillars and hotbar tray every frame.
     */
    private final BrewingStandWorkstationRenderer workstationRenderer = new BrewingStandWorkstationRenderer();

    public TopologicalBrewingStandScreen(TopologicalBrewingStandMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        this.f_97726_ = 340;
        this.f_97727_ = 374;
    }

    @Override
    protected void m_7856_() {
        // Adjusted before super and undone in m_7861_.
        AdaptiveGuiScaler.adjustScale(this.f_96541_, this, this.f_97726_, this.f_97727_);
        super.m_7856_();
        // Centered and clamped at 0, so a screen smaller than the panel pins it to the edge.
        this.f_97735_ = Math.max(0, (this.f_96543_ - this.f_97726_) / 2);
        this.f_97736_ = Math.max(0, (this.f_96544_ - this.f_97727_) / 2);
    }

    @Override
    public void m_7861_() {
        super.m_7861_();
        AdaptiveGuiScaler.restoreScale(this.f_96541_);
    }

    /**
     * Decodes the tag, looking up geometries through GeometryRegistry, then clears the menu's grid
     * and places each decoded item into that same object. getPlayerGrid therefore keeps returning
     * one instance, which the render and input paths read again on every call.
     */
    public void syncPlayerGrid(CompoundTag tag) {
        GridModel loaded = GridModel.fromNBT(tag, GeometryRegistry::getGeometry);
        GridModel current = this.f_97732_.getPlayerGrid();
        current.clear();
        for (PlacedItem item : loaded.getItems()) {
            current.placeItem(item);
        }
    }

    /**
     * The player panel starts 138 px down, below the 130 px distillery panel.
     */
    private int getPlayerTopPos() {
        return this.f_97736_ + 138;
    }

    /**
     * Centers the grid: for a grid 9 cells wide, (340 − 216) / 2 = 62 px in.
     */
    private int getPlayerGridStartX() {
        int gridWidthPx = this.f_97732_.getPlayerGrid().getWidth() * CELL_SIZE;
        return this.f_97735_ + (this.f_97726_ - gridWidthPx) / 2;
    }

    private int getPlayerGridStartY() {
        return getPlayerTopPos() + 38;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        this.m_280273_(graphics);

        // The carried stack is hidden from the superclass render so its default cursor drawing is
        // skipped. It is restored right after the superclass pass.
        ItemStack carried = this.f_97732_.m_142621_();
        boolean is3DCarried = !carried.m_41619_();
        if (is3DCarried) {
            this.f_97732_.m_142503_(ItemStack.f_41583_);
        }

        super.m_88315_(graphics, mouseX, mouseY, partialTicks);

        if (is3DCarried) {
            this.f_97732_.m_142503_(carried);
            // The 3D item is drawn before the ghost preview here, so the preview paints over it.
            GridRenderer.renderCarried3DItem(graphics, carried, inputHandler.getHeldRotation(), mouseX, mouseY, this.f_96547_);
        }

        int startX = getPlayerGridStartX();
        int startY = getPlayerGridStartY();

        // Called even with an empty cursor; carried is passed as is.
        GridRenderer.renderGhostPreview(graphics, this.f_97732_.getPlayerGrid(), carried, inputHandler.getHeldRotation(), startX, startY, mouseX, mouseY, partialTicks, inputHandler.isDraggingGrid(), inputHandler.getDraggedCells(), inputHandler.getDragButton(), this.f_96547_);

        // Tooltips come last so they sit above the preview and the carried item.
        this.m_280072_(graphics, mouseX, mouseY);
    }

    @Override
    protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) {
        super.m_280072_(graphics, mouseX, mouseY);
        int startX = getPlayerGridStartX();
        int startY = getPlayerGridStartY();
        GridRenderer.renderGridTooltip(graphics, this.f_96547_, this.f_97732_.getPlayerGrid(), startX, startY, mouseX, mouseY, this.f_97732_.m_142621_().m_41619_());
    }

    @Override
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTicks, int mouseX, int mouseY) {
        // Animation clock in 50 ms steps (20 per second), wrapping every 100 s. Example: 2.5 s of
        // nanoTime gives 2.5e9 / 5e7 = 50.0, and the value returns to 0 after reaching 2000.
        float time = (float) ((System.nanoTime() % 100000000000L) / 50000000.0);

        // 1. Top Section: Workstation
        Component titleComp = Component.m_237115_("container.brewing");
        // The true flag is for the top panel; the inventory panel below passes false.
        workstationRenderer.renderDistilleryPanel(graphics, this.f_96547_, this.f_97735_, this.f_97736_, this.f_97726_, 130, titleComp, true, time);

        // Well positions relative to the panel corner. The three bottle wells sit 44 px apart
        // (114, 158, 202), with the middle one 12 px lower.
        int fuelX = this.f_97735_ + 36;
        int fuelY = this.f_97736_ + 32;
        int ingX = this.f_97735_ + 158;
        int ingY = this.f_97736_ + 32;
        int b0X = this.f_97735_ + 114;
        int b0Y = this.f_97736_ + 92;
        int b1X = this.f_97735_ + 158;
        int b1Y = this.f_97736_ + 104;
        int b2X = this.f_97735_ + 202;
        int b2Y = this.f_97736_ + 92;

        workstationRenderer.renderDistilleryApparatus(graphics, this.f_97732_, this.f_97735_, this.f_97736_, time);

        workstationRenderer.renderWorkstationSlot(graphics, fuelX, fuelY, 24, 24, this.f_97732_.m_38853_(TopologicalBrewingStandMenu.FUEL_SLOT).m_6657_(), BrewingStandWorkstationRenderer.BrewingSlotType.FUEL);
        workstationRenderer.renderWorkstationSlot(graphics, ingX, ingY, 24, 24, this.f_97732_.m_38853_(TopologicalBrewingStandMenu.INGREDIENT_SLOT).m_6657_(), BrewingStandWorkstationRenderer.BrewingSlotType.INGREDIENT);
        // Bottle wells use slot indices 0–2 directly, while fuel and ingredient use the menu's
        // constants. The boolean shows whether each slot holds an item.
        workstationRenderer.renderWorkstationSlot(graphics, b0X, b0Y, 24, 24, this.f_97732_.m_38853_(0).m_6657_(), BrewingStandWorkstationRenderer.BrewingSlotType.BOTTLE);
        workstationRenderer.renderWorkstationSlot(graphics, b1X, b1Y, 24, 24, this.f_97732_.m_38853_(1).m_6657_(), BrewingStandWorkstationRenderer.BrewingSlotType.BOTTLE);
        workstationRenderer.renderWorkstationSlot(graphics, b2X, b2Y, 24, 24, this.f_97732_.m_38853_(2).m_6657_(), BrewingStandWorkstationRenderer.BrewingSlotType.BOTTLE);

        // 2. Bottom Section: Player Inventory Panel
        int playerTop = getPlayerTopPos();
        int playerPanelHeight = 236;
        Component invComp = Component.m_237115_("container.inventory");
        workstationRenderer.renderDistilleryPanel(graphics, this.f_96547_, this.f_97735_, playerTop, this.f_97726_, playerPanelHeight, invComp, false, time);

        // Grid Sidewalls
        int pStartX = getPlayerGridStartX();
        int pStartY = getPlayerGridStartY();
        int pGridW = this.f_97732_.getPlayerGrid().getWidth() * CELL_SIZE;
        int pGridH = this.f_97732_.getPlayerGrid().getHeight() * CELL_SIZE;
        workstationRenderer.renderSidePillars(graphics, this.f_97735_, playerTop, this.f_97726_, pStartX, pStartY, pGridW, pGridH, time);

        // The grid is drawn in the background pass, with hover effects on only while the cursor is
        // empty.
        GridRenderer.renderGridSection(graphics, this.f_97732_.getPlayerGrid(), pStartX, pStartY, mouseX, mouseY, time, partialTicks, this.f_97732_.m_142621_().m_41619_(), this.f_96547_);

        int hotbarStartX = this.f_97735_ + (this.f_97726_ - 216) / 2;
        int hotbarY = playerTop + 38 + 144 + 14;
        // Tray is 216×24 px, nine CELL_SIZE wells, centered like the grid.
        workstationRenderer.renderHotbarTray(graphics, hotbarStartX, hotbarY, 216, 24, this.f_97735_, this.f_97726_, time);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int startX = getPlayerGridStartX();
        int startY = getPlayerGridStartY();
        if (inputHandler.mouseClicked(mouseX, mouseY, button, this.f_97732_.getPlayerGrid(), this.f_97732_.m_142621_(), startX, startY)) {
            return true;
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        int startX = getPlayerGridStartX();
        int startY = getPlayerGridStartY();
        if (inputHandler.mouseDragged(mouseX, mouseY, button, this.f_97732_.getPlayerGrid(), this.f_97732_.m_142621_(), startX, startY)) {
            return true;
        }
        return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        int startX = getPlayerGridStartX();
        int startY = getPlayerGridStartY();
        if (inputHandler.mouseReleased(mouseX, mouseY, button, this.f_97732_.getPlayerGrid(), this.f_97732_.m_142621_(), startX, startY)) {
            return true;
        }
        return super.m_6348_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        int startX = getPlayerGridStartX();
        int startY = getPlayerGridStartY();
        // Unlike the click handlers, key handling also receives the screen width and height along
        // with the grid origin.
        if (inputHandler.handleKeyPress(keyCode, this.f_97732_.getPlayerGrid(), this.f_97732_.m_142621_(), startX, startY, this.f_96543_, this.f_96544_)) {
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }
}
