/*
 * Draws and drives a 368 by 414 container screen with a furnace panel on top, a player item grid
 * and a nine-slot hotbar below, and an optional recipe book panel to the left. Setup in m_7856_
 * adjusts the GUI scale through AdaptiveGuiScaler and lays out positions with
 * updateLayoutPositions, and m_7861_ restores the scale. The draw passes and the click, drag,
 * release and key handlers compute the same grid origin from getPlayerGridStartX and
 * getPlayerGridStartY, so GridRenderer and GridInputHandler agree on cell positions. The recipe
 * book is drawn and hit-tested in a shifted space given by getRecipeBookDeltaX and
 * getRecipeBookDeltaY: the delta is added to its drawing and subtracted from mouse coordinates.
 * The rotation and drag state in inputHandler is set by input callbacks and read while drawing.
 */
package com.lorderen.client.gui;

import com.lorderen.client.gui.common.GridInputHandler;
import com.lorderen.client.gui.common.GridRenderer;
import com.lorderen.client.gui.common.GuiRenderUtils;
import com.lorderen.client.gui.theme.FurnaceWorkstationRenderer;
import com.lorderen.menu.TopologicalFurnaceMenu;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.recipebook.RecipeUpdateListener;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class TopologicalFurnaceScreen extends AbstractContainerScreen<TopologicalFurnaceMenu>
        implements RecipeUpdateListener {

    private static final net.minecraft.resources.ResourceLocation RECIPE_BUTTON_LOCATION = new net.minecraft.resources.ResourceLocation(
            "minecraft", "textures/gui/recipe_button.png");
    /**
     * Pixel size of one grid cell, used for the player grid, the smelter bed and the hotbar, whose
     * constant width 216 equals nine cells.
     */
    public static final int CELL_SIZE = 24;

    /**
     * Keeps held rotation and drag state between calls, so the same instance must serve both the
     * input handlers and the ghost preview.
     */
    private final GridInputHandler inputHandler = new GridInputHandler();
    private final FurnaceWorkstationRenderer workstationRenderer = new FurnaceWorkstationRenderer();
    private final net.minecraft.client.gui.screens.recipebook.RecipeBookComponent recipeBookComponent = new net.minecraft.client.gui.screens.recipebook.RecipeBookComponent();

    /**
     * Set in m_7856_ when f_96543_ is below 520; when true the recipe book never pushes the main
     * panel sideways.
     */
    private boolean widthTooNarrow;
    private net.minecraft.client.gui.components.ImageButton recipeButton;

    public TopologicalFurnaceScreen(TopologicalFurnaceMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        // The 368 by 414 size set here is used for centering, for scaling and as the outside-click
        // bounds in m_7467_.
        this.f_97726_ = 368;
        this.f_97727_ = 414;
    }

    @Override
    protected void m_7856_() {
        // Scale is adjusted for the 368 by 414 panel before the superclass setup, and m_7861_
        // restores it, so the two calls must stay paired.
        com.lorderen.client.gui.common.AdaptiveGuiScaler.adjustScale(this.f_96541_, this, f_97726_, f_97727_);
        super.m_7856_();

        this.widthTooNarrow = this.f_96543_ < 520;
        this.recipeBookComponent.m_100309_(this.f_96543_, this.f_96544_, this.f_96541_, this.widthTooNarrow,
                this.f_97732_);

        // Runs before recipeButton exists, which is why updateLayoutPositions checks it for null.
        this.updateLayoutPositions();

        // The button sits 6 pixels in from the panel corner; its callback calls m_100384_ and then
        // relays out, because the panel position depends on m_100385_.
        this.recipeButton = new net.minecraft.client.gui.components.ImageButton(this.f_97735_ + 6, this.f_97736_ + 6,
                20, 18, 0, 0, 19, RECIPE_BUTTON_LOCATION, (button) -> {
                    this.recipeBookComponent.m_100384_();
                    this.updateLayoutPositions();
                });
        this.m_142416_(this.recipeButton);

        this.m_7787_(this.recipeBookComponent);
        this.m_264313_(this.recipeBookComponent);
    }

    @Override
    public void m_7861_() {
        super.m_7861_();
        // Undoes the scale changes made in m_7856_ and updateLayoutPositions.
        com.lorderen.client.gui.common.AdaptiveGuiScaler.restoreScale(this.f_96541_);
    }

    /**
     * Needs 515 pixels (368 + 147) when m_100385_ is true and the screen is wide enough, otherwise
     * 368, and rescales for that width before positioning. With the book on and f_96543_ = 600,
     * recipeBookX = (600 - 515) / 2 = 42 and the panel left is 189, leaving 147 pixels for the
     * book; without it the left is (600 - 368) / 2 = 116.
     */
    private void updateLayoutPositions() {
        int reqW = (this.recipeBookComponent.m_100385_() && !this.widthTooNarrow) ? this.f_97726_ + 147 : this.f_97726_;
        com.lorderen.client.gui.common.AdaptiveGuiScaler.adjustScale(this.f_96541_, this, reqW, this.f_97727_);

        if (this.recipeBookComponent.m_100385_() && !this.widthTooNarrow) {
            int magicParam = this.f_96543_ - 396;
            this.recipeBookComponent.m_181401_(this.f_96543_, magicParam);
            int recipeBookX = Math.max(0, (this.f_96543_ - 515) / 2);
            this.f_97735_ = recipeBookX + 147;
        } else {
            this.recipeBookComponent.m_181401_(this.f_96543_, this.f_97726_);
            this.f_97735_ = Math.max(0, (this.f_96543_ - this.f_97726_) / 2);
        }

        // Vertical centering is clamped at 0, so on a short screen the panel sticks to the top
        // rather than going off-screen; with f_96544_ = 500 the top is (500 - 414) / 2 = 43.
        this.f_97736_ = Math.max(0, (this.f_96544_ - this.f_97727_) / 2);

        // Null only during the first call from m_7856_; later calls keep the button at the panel's
        // 6,6 corner.
        if (this.recipeButton != null) {
            this.recipeButton.m_264152_(this.f_97735_ + 6, this.f_97736_ + 6);
        }
    }

    // The RecipeBookComponent calculates the panel position internally based on the
    // image size (166h)
    // rather than the actual rendering height (414h). We need to calculate the
    // delta to manually
    // shift its render and input context to match our custom-scaled GUI.
    private int getRecipeBookDeltaX() {
        // With f_96543_ = 600 and a left of 189: currentX = 453 / 2 - 184 = 42, targetX = 189 -
        // 251 = -62, so the delta is -104.
        int currentX = (this.f_96543_ - 147) / 2 - 184;
        int targetX = this.f_97735_ - 147 - 104;
        return targetX - currentX;
    }

    /**
     * With f_96544_ = 500 and a top of 43: currentY = 334 / 2 = 167, targetY = 41, so the delta is
     * -126.
     */
    private int getRecipeBookDeltaY() {
        int currentY = (this.f_96544_ - 166) / 2;
        int targetY = this.f_97736_ - 2;
        return targetY - currentY;
    }

    /**
     * Decodes the tag into a separate GridModel, resolving geometry through GeometryRegistry, then
     * clears the menu's grid and re-places each item in order, so the menu's grid object is
     * updated in place rather than replaced.
     */
    public void syncPlayerGrid(net.minecraft.nbt.CompoundTag tag) {
        com.lorderen.api.GridModel loaded = com.lorderen.api.GridModel.fromNBT(tag,
                com.lorderen.core.geometry.GeometryRegistry::getGeometry);
        com.lorderen.api.GridModel current = this.f_97732_.getPlayerGrid();

        current.clear();
        for (com.lorderen.api.PlacedItem item : loaded.getItems()) {
            current.placeItem(item);
        }
    }

    /**
     * The furnace panel is 170 pixels tall, so starting the player panel at 178 leaves an 8-pixel
     * gap.
     */
    private int getPlayerTopPos() {
        return this.f_97736_ + 178;
    }

    /**
     * Centers the grid within the 368-pixel panel; a nine-cell grid is 216 wide, giving an offset
     * of (368 - 216) / 2 = 76.
     */
    private int getPlayerGridStartX() {
        int w = this.f_97732_.getPlayerGrid().getWidth() * CELL_SIZE;
        return this.f_97735_ + (this.f_97726_ - w) / 2;
    }

    private int getPlayerGridStartY() {
        // The hotbar position in m_7286_ repeats this 38-pixel offset, so the two must change
        // together.
        return getPlayerTopPos() + 38;
    }

    @Override
    protected void m_280003_(net.minecraft.client.gui.GuiGraphics graphics, int mouseX, int mouseY) {
        // Do nothing — default labels are not drawn
    }

    @Override
    public void m_88315_(net.minecraft.client.gui.GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // The background goes first so everything after it draws on top.
        this.m_280273_(graphics);

        // When m_142621_ is non-empty, m_142503_ receives ItemStack.f_41583_ for the base render
        // and the original stack afterwards, and the stack is then drawn by renderCarried3DItem
        // with the held rotation.
        net.minecraft.world.item.ItemStack carried = this.f_97732_.m_142621_();
        boolean is3DCarried = !carried.m_41619_();

        if (is3DCarried) {
            this.f_97732_.m_142503_(net.minecraft.world.item.ItemStack.f_41583_);
        }

        // The book is drawn under a translation of the delta while the mouse is shifted back by
        // it, so hover positions match what is seen; the paired calls on m_280168_ keep the shift
        // out of the base render.
        if (this.recipeBookComponent.m_100385_()) {
            int dx = getRecipeBookDeltaX();
            int dy = getRecipeBookDeltaY();

            graphics.m_280168_().m_85836_();
            graphics.m_280168_().m_252880_(dx, dy, 0);

            this.recipeBookComponent.m_88315_(graphics, mouseX - dx, mouseY - dy, partialTick);

            graphics.m_280168_().m_85849_();

            super.m_88315_(graphics, mouseX, mouseY, partialTick);

            // Ghost recipe is drawn on top of the slots.
            this.recipeBookComponent.m_280128_(graphics, this.f_97735_, this.f_97736_, true,
                    partialTick);
        } else {
            super.m_88315_(graphics, mouseX, mouseY, partialTick);
        }

        if (is3DCarried) {
            this.f_97732_.m_142503_(carried);
            GridRenderer.renderCarried3DItem(graphics, carried,
                    this.inputHandler.getHeldRotation(), mouseX, mouseY, this.f_96547_);
        }

        // Runs after the carried stack has been put back, so the preview sees the real stack
        // together with the drag state and cells from inputHandler.
        int startX = getPlayerGridStartX();
        int startY = getPlayerGridStartY();
        GridRenderer.renderGhostPreview(
                graphics,
                this.f_97732_.getPlayerGrid(),
                carried,
                this.inputHandler.getHeldRotation(),
                startX, startY,
                mouseX, mouseY,
                partialTick,
                this.inputHandler.isDraggingGrid(), this.inputHandler.getDraggedCells(),
                this.inputHandler.getDragButton(),
                this.f_96547_);

        // Called after the carried item and ghost preview so its tooltips come later in draw
        // order.
        this.m_280072_(graphics, mouseX, mouseY);

        // Second book pass with the same delta; left and top are passed minus the delta because
        // the whole call is translated.
        if (this.recipeBookComponent.m_100385_()) {
            int dx = getRecipeBookDeltaX();
            int dy = getRecipeBookDeltaY();

            graphics.m_280168_().m_85836_();
            graphics.m_280168_().m_252880_(dx, dy, 0);
            this.recipeBookComponent.m_280545_(graphics, this.f_97735_ - dx, this.f_97736_ - dy,
                    mouseX - dx, mouseY - dy);
            graphics.m_280168_().m_85849_();
        }

        // Furnace tooltips are drawn last, above every other layer.
        workstationRenderer.renderFurnaceTooltips(graphics, this.f_96547_, this.f_97732_,
                this.f_97735_, this.f_97736_, this.f_97726_, mouseX, mouseY);
    }

    @Override
    protected void m_280072_(net.minecraft.client.gui.GuiGraphics graphics, int mouseX, int mouseY) {
        super.m_280072_(graphics, mouseX, mouseY);

        int startX = getPlayerGridStartX();
        int startY = getPlayerGridStartY();
        // The grid tooltip only gets whether the carried stack is empty, not the stack itself.
        GridRenderer.renderGridTooltip(graphics, this.f_96547_, this.f_97732_.getPlayerGrid(),
                startX, startY, mouseX, mouseY,
                this.f_97732_.m_142621_().m_41619_());
    }

    @Override
    protected void m_7286_(net.minecraft.client.gui.GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        // nanoTime modulo 100 seconds, divided by 50 ms, gives an animation clock from 0 up to
        // 2000 that wraps every 100 seconds, keeping the float small enough to stay precise.
        float time = (float) ((System.nanoTime() % 100_000_000_000L) / 50_000_000.0);

        // ===== FURNACE PANEL (Top) =====
        int furnacePanelH = 170;

        // The furnace panel takes the top 170 pixels; the flag true here and false for the player
        // panel select between the two panel kinds.
        workstationRenderer.renderSteampunkPanel(graphics, this.f_96547_, this.f_96541_,
                ((com.lorderen.menu.TopologicalFurnaceMenu) this.f_97732_).getPlayerGrid(), this.f_97735_,
                this.f_97736_, f_97726_,
                furnacePanelH, time, true,
                ((com.lorderen.menu.TopologicalFurnaceMenu) this.f_97732_));

        workstationRenderer.renderFurnaceSidePillars(graphics,
                ((com.lorderen.menu.TopologicalFurnaceMenu) this.f_97732_), this.f_97735_, this.f_97736_,
                f_97726_, furnacePanelH, time);

        // The smelter bed is 8 by 5 cells plus padding: 8 × 24 + 2 = 194 wide and 5 × 24 + 14 =
        // 134 tall, placed 84,30 in from the panel corner.
        int bedX = this.f_97735_ + 84;
        int bedY = this.f_97736_ + 30;
        int bedW = 8 * CELL_SIZE + 2;
        int bedH = 5 * CELL_SIZE + 14;
        workstationRenderer.renderSmelterChamber(graphics,
                ((com.lorderen.menu.TopologicalFurnaceMenu) this.f_97732_), this.f_97735_, this.f_97736_, bedX,
                bedY, bedW, bedH, time);

        // ===== PLAYER INVENTORY PANEL (Bottom) =====
        int playerTop = getPlayerTopPos();
        // 178 + 236 = 414, so the player panel ends exactly at the bottom of the 414-pixel screen
        // area.
        int playerPanelHeight = 236;

        // Panel background for player
        workstationRenderer.renderSteampunkPanel(graphics, this.f_96547_, this.f_96541_,
                this.f_97732_.getPlayerGrid(), this.f_97735_,
                playerTop, f_97726_, playerPanelHeight,
                time, false, this.f_97732_);

        // Side pillars for player inventory
        int pStartX = getPlayerGridStartX();
        int pStartY = getPlayerGridStartY();
        int pGridW = this.f_97732_.getPlayerGrid().getWidth() * CELL_SIZE;
        int pGridH = this.f_97732_.getPlayerGrid().getHeight() * CELL_SIZE;
        workstationRenderer.renderSidePillars(graphics, this.f_97735_, playerTop, f_97726_,
                pStartX, pStartY, pGridW, pGridH, time);

        // Player grid cells
        GridRenderer.renderGridSection(graphics, this.f_97732_.getPlayerGrid(),
                pStartX, pStartY, mouseX, mouseY, time, partialTick,
                this.f_97732_.m_142621_().m_41619_(), this.f_96547_);

        // ===== HOTBAR =====
        int hotbarStartX = this.f_97735_ + (this.f_97726_ - 216) / 2;
        // Places the hotbar 14 pixels below where a six-row grid would end: playerTop + 38 + 144 +
        // 14 = playerTop + 196.
        int hotbarY = playerTop + 38 + 6 * CELL_SIZE + 14;

        // Five rectangles, each one pixel further inset, build a layered frame whose outermost
        // ring is translucent; order matters because each fill covers the middle of the one
        // before.
        graphics.m_280509_(hotbarStartX - 6, hotbarY - 6, hotbarStartX + 216 + 6, hotbarY + 30, 0x95000000);
        graphics.m_280509_(hotbarStartX - 5, hotbarY - 5, hotbarStartX + 216 + 5, hotbarY + 29, 0xFF080604);
        graphics.m_280509_(hotbarStartX - 4, hotbarY - 4, hotbarStartX + 216 + 4, hotbarY + 28, 0xFF3D2A14);
        graphics.m_280509_(hotbarStartX - 3, hotbarY - 3, hotbarStartX + 216 + 3, hotbarY + 27, 0xFF8A6838);
        graphics.m_280509_(hotbarStartX - 2, hotbarY - 2, hotbarStartX + 216 + 2, hotbarY + 26, 0xFF140F0A);

        // One slot well per hotbar column, 24 pixels apart, filling the 216-pixel width.
        for (int i = 0; i < 9; i++) {
            int hx = hotbarStartX + i * CELL_SIZE;
            GuiRenderUtils.renderSlotWell(graphics, hx, hotbarY, CELL_SIZE, CELL_SIZE);
        }

        // Screws sit at the four frame corners, just inside the 4-pixel-wide ring.
        renderScrew(graphics, hotbarStartX - 5, hotbarY - 5);
        renderScrew(graphics, hotbarStartX + 216 + 1, hotbarY - 5);
        renderScrew(graphics, hotbarStartX - 5, hotbarY + 25);
        renderScrew(graphics, hotbarStartX + 216 + 1, hotbarY + 25);

        workstationRenderer.renderHotbarFlanks(graphics, this.f_97735_, hotbarStartX, hotbarY, f_97726_, time);
    }

    /**
     * A 4 by 4 dark square, a 2 by 2 fill inside it and a 1 by 1 highlight in that fill's top-left
     * corner.
     */
    private void renderScrew(net.minecraft.client.gui.GuiGraphics graphics, int x, int y) {
        graphics.m_280509_(x, y, x + 4, y + 4, 0xFF080604);
        graphics.m_280509_(x + 1, y + 1, x + 3, y + 3, 0xFFC4A46C);
        graphics.m_280509_(x + 1, y + 1, x + 2, y + 2, 0xFFFFEAA8);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // The book gets the click first in its shifted space; if it takes it, it becomes the
        // focused child and neither the grid nor the base class sees the click.
        if (this.recipeBookComponent.m_100385_()) {
            int dx = getRecipeBookDeltaX();
            int dy = getRecipeBookDeltaY();

            if (this.recipeBookComponent.m_6375_(mouseX - dx, mouseY - dy, button)) {
                this.m_7522_(this.recipeBookComponent);
                return true;
            }
        }

        int startX = getPlayerGridStartX();
        int startY = getPlayerGridStartY();
        // Grid clicks are checked before the base class, so a click the grid takes never reaches
        // slot handling.
        if (this.inputHandler.mouseClicked(mouseX, mouseY, button,
                this.f_97732_.getPlayerGrid(),
                this.f_97732_.m_142621_(),
                startX, startY)) {
            return true;
        }

        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        int startX = getPlayerGridStartX();
        int startY = getPlayerGridStartY();
        // Drags skip the recipe book and go to the grid handler, then the base class.
        if (this.inputHandler.mouseDragged(mouseX, mouseY, button,
                this.f_97732_.getPlayerGrid(),
                this.f_97732_.m_142621_(),
                startX, startY)) {
            return true;
        }
        return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        int startX = getPlayerGridStartX();
        int startY = getPlayerGridStartY();
        if (this.inputHandler.mouseReleased(mouseX, mouseY, button,
                this.f_97732_.getPlayerGrid(),
                this.f_97732_.m_142621_(),
                startX, startY)) {
            return true;
        }
        return super.m_6348_(mouseX, mouseY, button);
    }

    @Override
    protected boolean m_7467_(double mouseX, double mouseY, int guiLeft, int guiTop, int button) {
        // Bounds use the 368 by 414 size; with the book on, a click counts as outside only if
        // m_100297_ also agrees in shifted space.
        boolean outside = mouseX < guiLeft || mouseY < guiTop || mouseX >= guiLeft + this.f_97726_
                || mouseY >= guiTop + this.f_97727_;

        if (this.recipeBookComponent.m_100385_()) {
            int dx = getRecipeBookDeltaX();
            int dy = getRecipeBookDeltaY();
            return this.recipeBookComponent.m_100297_(mouseX - dx, mouseY - dy, this.f_97735_ - dx, this.f_97736_ - dy,
                    this.f_97726_, this.f_97727_, button) && outside;
        }

        return outside;
    }

    @Override
    protected void m_6597_(net.minecraft.world.inventory.Slot slot, int slotId, int mouseButton,
            net.minecraft.world.inventory.ClickType type) {
        super.m_6597_(slot, slotId, mouseButton, type);
        // The recipe book is passed the clicked slot after the base slot handling has run.
        this.recipeBookComponent.m_6904_(slot);
    }

    @Override
    public void m_6916_() {
        this.recipeBookComponent.m_100387_();
    }

    @Override
    public net.minecraft.client.gui.screens.recipebook.RecipeBookComponent m_5564_() {
        return this.recipeBookComponent;
    }

    @Override
    public boolean m_5534_(char codePoint, int modifiers) {
        // Typed characters reach the recipe book before the base screen.
        if (this.recipeBookComponent.m_5534_(codePoint, modifiers)) {
            return true;
        }
        return super.m_5534_(codePoint, modifiers);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Keys go to the recipe book, then the grid handler, which also gets the grid origin and
        // screen size, then the base class; the first to return true stops the chain.
        if (this.recipeBookComponent.m_7933_(keyCode, scanCode, modifiers)) {
            return true;
        }

        int startX = getPlayerGridStartX();
        int startY = getPlayerGridStartY();
        if (this.inputHandler.handleKeyPress(
                keyCode,
                this.f_97732_.getPlayerGrid(),
                this.f_97732_.m_142621_(),
                startX, startY,
                this.f_96543_, this.f_96544_)) {
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }
}
