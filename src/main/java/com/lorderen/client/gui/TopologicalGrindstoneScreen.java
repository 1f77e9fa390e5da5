/*
 * Draws a grindstone-style container screen on a 340 by 374 panel: a top workstation area whose
 * vise, wheel and output graphics react to which of the menu's input, additional and result slots
 * are filled, above a player panel with a centred placement grid and a nine-well hotbar tray. The
 * menu's player GridModel is the shared state. syncPlayerGrid refills it from a tag, and the
 * background, ghost preview and tooltip draw it. The mouse and key overrides pass it, with the
 * held stack, to a GridInputHandler before falling back to the base screen. The grid origin is
 * recomputed from the panel offsets on each call, so drawing and input use the same cell
 * positions.
 */
package com.lorderen.client.gui;

import com.lorderen.api.GridModel;
import com.lorderen.api.PlacedItem;
import com.lorderen.client.gui.common.AdaptiveGuiScaler;
import com.lorderen.client.gui.common.GridInputHandler;
import com.lorderen.client.gui.common.GridRenderer;
import com.lorderen.client.gui.common.GuiRenderUtils;
import com.lorderen.client.gui.theme.GrindstoneWorkstationRenderer;
import com.lorderen.core.geometry.GeometryRegistry;
import com.lorderen.menu.TopologicalGrindstoneMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class TopologicalGrindstoneScreen extends AbstractContainerScreen<TopologicalGrindstoneMenu> {

    // --- Layout constants ---
    public static final int CELL_SIZE = 24;

    /**
     * Supplies the held rotation, drag flag, dragged cells and drag button read by the render pass
     * each frame; a new screen instance starts with a new handler.
     */
    private final GridInputHandler inputHandler = new GridInputHandler();
    private final GrindstoneWorkstationRenderer workstationRenderer = new GrindstoneWorkstationRenderer();

    public TopologicalGrindstoneScreen(TopologicalGrindstoneMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);

        // Dimensions match the Loom screen: 340x374
        this.f_97726_ = 340;
        this.f_97727_ = 374;
    }

    @Override
    protected void m_7856_() {
        // adjustScale is given the fixed 340 by 374 size before super.m_7856_() and the offset
        // arithmetic run; restoreScale in m_7861_ is its pair, so the two must stay together.
        AdaptiveGuiScaler.adjustScale(this.f_96541_, this, f_97726_, f_97727_);
        super.m_7856_();
        // Centres the panel: with f_96543_ = 400 the offset is (400 - 340) / 2 = 30; with 300 the
        // raw -20 is clamped to 0 so the panel starts at zero.
        this.f_97735_ = Math.max(0, (this.f_96543_ - this.f_97726_) / 2);
        this.f_97736_ = Math.max(0, (this.f_96544_ - this.f_97727_) / 2);
    }

    @Override
    public void m_7861_() {
        super.m_7861_();
        // Pairs with the adjustScale call in m_7856_.
        AdaptiveGuiScaler.restoreScale(this.f_96541_);
    }

    /**
     * Called by the packet handler to sync server grid to client menu.
     */
    public void syncPlayerGrid(CompoundTag tag) {
        // Decodes into a separate model, resolving geometries through GeometryRegistry, then
        // copies its items into the menu's existing grid instead of replacing it, so every holder
        // of that GridModel object sees the new contents; a tag with no items leaves the grid
        // cleared.
        GridModel loaded = GridModel.fromNBT(tag, GeometryRegistry::getGeometry);
        GridModel current = f_97732_.getPlayerGrid();
        current.clear();
        for (PlacedItem item : loaded.getItems()) {
            current.placeItem(item);
        }
    }

    private int getPlayerTopPos() {
        // The player panel starts 138 px below the top offset, 8 px past the 130 px workstation
        // panel drawn in m_7286_.
        return this.f_97736_ + 138;
    }

    private int getPlayerGridStartX() {
        // Centres the grid in the 340 px panel: a grid 9 cells wide is 216 px and starts at
        // f_97735_ + (340 - 216) / 2 = f_97735_ + 62; a grid wider than 340 px gives a negative
        // inset.
        int gridWidthPx = f_97732_.getPlayerGrid().getWidth() * CELL_SIZE;
        return f_97735_ + (f_97726_ - gridWidthPx) / 2;
    }

    private int getPlayerGridStartY() {
        // The 38 px drop here also appears in the hotbar position in m_7286_, so both must change
        // together.
        return getPlayerTopPos() + 38;
    }

    // --- 3D Item Rendering ---

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        this.m_280273_(graphics);

        // Temporarily remove the carried stack so the default render doesn't draw a 2D copy of it.
        ItemStack carried = f_97732_.m_142621_();
        // The original reference stays in carried so it can be handed back after super draws.
        boolean is3DCarried = !carried.m_41619_();
        if (is3DCarried) {
            f_97732_.m_142503_(ItemStack.f_41583_);
        }

        super.m_88315_(graphics, mouseX, mouseY, partialTicks);

        // Restore carried stack for our 3D floating render
        if (is3DCarried) {
            // Putting the stack back here keeps the menu from being left holding
            // ItemStack.f_41583_ after the frame.
            f_97732_.m_142503_(carried);
            GridRenderer.renderCarried3DItem(
                graphics, carried, inputHandler.getHeldRotation(), mouseX, mouseY, this.f_96547_);
        }

        // Render ghost preview of item placement
        int startX = getPlayerGridStartX();
        // The ghost preview runs every frame, with carried passed even when is3DCarried is false,
        // plus the drag cells and button from inputHandler.
        int startY = getPlayerGridStartY();
        GridRenderer.renderGhostPreview(
            graphics, f_97732_.getPlayerGrid(), carried, inputHandler.getHeldRotation(),
            startX, startY, mouseX, mouseY, partialTicks,
            inputHandler.isDraggingGrid(), inputHandler.getDraggedCells(),
            inputHandler.getDragButton(), this.f_96547_);

        // Called last, so tooltips are drawn over the grid, carried item and ghost preview.
        this.m_280072_(graphics, mouseX, mouseY);
    }

    @Override
    protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) {
        super.m_280072_(graphics, mouseX, mouseY);
        int startX = getPlayerGridStartX();
        int startY = getPlayerGridStartY();
        // Receives the same m_41619_() test on the held stack that render uses for is3DCarried.
        GridRenderer.renderGridTooltip(graphics, this.f_96547_, f_97732_.getPlayerGrid(),
            startX, startY, mouseX, mouseY, f_97732_.m_142621_().m_41619_());
    }

    // --- Background ---

    @Override
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        // Skip default labels to prevent coordinate overlap
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTicks, int mouseX, int mouseY) {
        // The nanoTime modulo wraps every 100 s, and dividing by 50,000,000 gives a value in [0,
        // 2000) that rises by 20 per second; keeping it small keeps the float precise.
        float time = (float) ((System.nanoTime() % 100000000000L) / 50000000.0);

        // 1. Draw Top Workstation Panel
        Component titleComp = Component.m_237115_("container.grindstone_title");
        // The top panel is 130 px tall; getPlayerTopPos places the lower panel 8 px under it.
        workstationRenderer.renderTrestlePanel(graphics, this.f_96547_, this.f_97735_, this.f_97736_, this.f_97726_, 130, titleComp, true, time);

        // 2. Draw workstation sockets
        // Top Input Jaw Y=46, Bottom Slot Y=78, Result Slot Y=62
        int inX = this.f_97735_ + 64;
        int inTopY = this.f_97736_ + 46;
        int inBotY = this.f_97736_ + 78;
        int resultX = this.f_97735_ + 236;
        int resultY = this.f_97736_ + 62;

        boolean hasTop = f_97732_.m_38853_(TopologicalGrindstoneMenu.INPUT_SLOT).m_6657_();
        boolean hasBot = f_97732_.m_38853_(TopologicalGrindstoneMenu.ADDITIONAL_SLOT).m_6657_();
        // The wheel counts as working when either input slot is filled; only the output zone reads
        // hasResult.
        boolean hasWork = hasTop || hasBot;
        boolean hasResult = f_97732_.m_38853_(TopologicalGrindstoneMenu.RESULT_SLOT).m_6657_();
        // Shared by the wheel and output zone, so both change look together.
        boolean hasEnchants = hasEnchantments();

        // Draw interactive Input Jaw Group
        workstationRenderer.renderInputVise(graphics, inX, inTopY, inBotY, hasTop, hasBot, time);

        // Draw powered sharpening abrasive wheel
        workstationRenderer.renderSharpeningApparatus(graphics, this.f_97735_ + 150, this.f_97736_ + 68, time, hasWork, hasEnchants);

        // Draw output assembly bench zone
        workstationRenderer.renderOutputZone(graphics, resultX, resultY, hasResult, hasEnchants, time);

        // 3. Draw Bottom Player inventory panel
        int playerTop = getPlayerTopPos();
        // 236 px reaches 10 px past the hotbar frame's bottom edge, which sits 196 + 30 = 226 px
        // below playerTop.
        int playerPanelHeight = 236;
        Component invComp = Component.m_237115_("container.inventory");
        workstationRenderer.renderTrestlePanel(graphics, this.f_96547_, this.f_97735_, playerTop, this.f_97726_, playerPanelHeight, invComp, false, time);

        // 3b. Render dynamic side pillars around the centered grid storage vault
        int pStartX = getPlayerGridStartX();
        int pStartY = getPlayerGridStartY();
        // Same CELL_SIZE arithmetic as getPlayerGridStartX, so the pillars fit the grid at any
        // grid size.
        int pGridW = f_97732_.getPlayerGrid().getWidth() * CELL_SIZE;
        int pGridH = f_97732_.getPlayerGrid().getHeight() * CELL_SIZE;
        workstationRenderer.renderSidePillars(graphics, this.f_97735_, playerTop, this.f_97726_, pStartX, pStartY, pGridW, pGridH, time);

        // 4. Draw the player grid cells & items
        GridRenderer.renderGridSection(graphics, f_97732_.getPlayerGrid(),
            pStartX, pStartY,
            mouseX, mouseY, time, partialTicks, f_97732_.m_142621_().m_41619_(), this.f_96547_);

        // 4b. Render the 9-slot Hotbar tray section
        int hotbarStartX = this.f_97735_ + (this.f_97726_ - 216) / 2;
        // A fixed 196 px below playerTop, not derived from the grid's height.
        int hotbarY = playerTop + 38 + 144 + 14;

        // Layered frame around the hotbar tray
        graphics.m_280509_(hotbarStartX - 6, hotbarY - 6, hotbarStartX + 216 + 6, hotbarY + 30, 0x95000000);
        graphics.m_280509_(hotbarStartX - 5, hotbarY - 5, hotbarStartX + 216 + 5, hotbarY + 29, 0xFF0A0806);
        graphics.m_280509_(hotbarStartX - 4, hotbarY - 4, hotbarStartX + 216 + 4, hotbarY + 28, 0xFF241912);
        graphics.m_280509_(hotbarStartX - 3, hotbarY - 3, hotbarStartX + 216 + 3, hotbarY + 27, 0xFF4A3425);
        graphics.m_280509_(hotbarStartX - 2, hotbarY - 2, hotbarStartX + 216 + 2, hotbarY + 26, 0xFF140D07);

        for (int i = 0; i < 9; i++) {
            int hx = hotbarStartX + i * 24;
            GuiRenderUtils.renderSlotWell(graphics, hx, hotbarY, 24, 24);
        }

        // Draw industrial rivets on corners of the separate hotbar tray
        workstationRenderer.renderIronRivet(graphics, hotbarStartX - 5, hotbarY - 5);
        // Offsets -5 and 216 + 1 across and -5 and 29 - 4 down put one rivet on each tray corner,
        // drawn after the wells so they sit on top.
        workstationRenderer.renderIronRivet(graphics, hotbarStartX + 216 + 1, hotbarY - 5);
        workstationRenderer.renderIronRivet(graphics, hotbarStartX - 5, hotbarY + 29 - 4);
        workstationRenderer.renderIronRivet(graphics, hotbarStartX + 216 + 1, hotbarY + 29 - 4);
    }

    // --- Input ---

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int startX = getPlayerGridStartX();
        int startY = getPlayerGridStartY();
        // Grid input comes first: when the handler reports the click handled, super is skipped, so
        // base slot handling never sees it.
        if (inputHandler.mouseClicked(mouseX, mouseY, button,
                f_97732_.getPlayerGrid(), f_97732_.m_142621_(),
                startX, startY)) {
            return true;
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dx, double dy) {
        int startX = getPlayerGridStartX();
        int startY = getPlayerGridStartY();
        // Same order as clicks: a drag the grid handler consumes does not reach super.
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
        // Same order again for releases.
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
        // Key handling also receives f_96543_ and f_96544_, unlike the mouse handlers.
        if (inputHandler.handleKeyPress(keyCode, f_97732_.getPlayerGrid(), f_97732_.m_142621_(),
                startX, startY, this.f_96543_, this.f_96544_)) {
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    // --- Resource Helpers ---

    private boolean hasEnchantments() {
        ItemStack s1 = this.f_97732_.m_38853_(TopologicalGrindstoneMenu.INPUT_SLOT).m_7993_();
        ItemStack s2 = this.f_97732_.m_38853_(TopologicalGrindstoneMenu.ADDITIONAL_SLOT).m_7993_();
        // A stack counts when it is non-empty and either m_41793_() holds or m_150930_ matches
        // Items.f_42690_; one such stack in either input slot is enough.
        boolean s1Enchanted = !s1.m_41619_() && (s1.m_41793_() || s1.m_150930_(Items.f_42690_));
        boolean s2Enchanted = !s2.m_41619_() && (s2.m_41793_() || s2.m_150930_(Items.f_42690_));
        return s1Enchanted || s2Enchanted;
    }
}
