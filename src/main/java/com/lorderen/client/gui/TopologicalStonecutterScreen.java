/*
 * Draws and drives a stonecutter container screen: a station panel on top with input and output
 * wells, a saw and a 4 by 3 scrolling catalog of the menu's recipes, and below it the player's
 * item grid with a hotbar tray. recipeIndexOffset is the only scroll state. The mouse wheel moves
 * it by whole rows, and both the catalog tooltip and the catalog click map a pointer position to
 * offset + row * 4 + column. A shared GridInputHandler gets grid mouse and key events first and
 * keeps the rotation and drag state that the render pass reads. syncPlayerGrid replaces the grid
 * contents in place from NBT.
 */
package com.lorderen.client.gui;

import com.lorderen.api.GridModel;
import com.lorderen.api.PlacedItem;
import com.lorderen.client.gui.common.AdaptiveGuiScaler;
import com.lorderen.client.gui.common.GridInputHandler;
import com.lorderen.client.gui.common.GridRenderer;
import com.lorderen.client.gui.theme.StonecutterWorkstationRenderer;
import com.lorderen.core.geometry.GeometryRegistry;
import com.lorderen.menu.TopologicalStonecutterMenu;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.StonecutterRecipe;

public class TopologicalStonecutterScreen extends AbstractContainerScreen<TopologicalStonecutterMenu> {

    public static final int CELL_SIZE = 24;

    private final GridInputHandler inputHandler = new GridInputHandler();
    /**
     * All station artwork below is drawn through this one instance.
     */
    private final StonecutterWorkstationRenderer workstationRenderer = new StonecutterWorkstationRenderer();
    /**
     * Index of the first recipe shown in the catalog; m_6050_ keeps it a multiple of 4, between 0
     * and the maximum it computes.
     */
    private int recipeIndexOffset = 0;

    public TopologicalStonecutterScreen(TopologicalStonecutterMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        this.f_97726_ = 340;
        // The lower panel starts 138 down and is 236 tall: 138 + 236 = 374.
        this.f_97727_ = 374;
    }

    @Override
    protected void m_7856_() {
        // Scaler first, then the superclass, then centring with a 0 clamp: f_96544_ = 400 gives
        // (400 - 374) / 2 = 13, and anything under 374 gives 0.
        AdaptiveGuiScaler.adjustScale(this.f_96541_, this, f_97726_, f_97727_);
        super.m_7856_();
        this.f_97735_ = Math.max(0, (this.f_96543_ - this.f_97726_) / 2);
        this.f_97736_ = Math.max(0, (this.f_96544_ - this.f_97727_) / 2);
    }

    @Override
    public void m_7861_() {
        super.m_7861_();
        // Reverses the scaler change made in m_7856_.
        AdaptiveGuiScaler.restoreScale(this.f_96541_);
    }

    public void syncPlayerGrid(CompoundTag nbt) {
        // Builds a separate model from the tag, resolving geometry through GeometryRegistry, then
        // clears the menu's existing grid and places each loaded item into it. The menu keeps the
        // same grid object, which every draw and input call fetches again through getPlayerGrid.
        // Clearing first stops old items from staying beside the new ones.
        GridModel loaded = GridModel.fromNBT(nbt, GeometryRegistry::getGeometry);
        GridModel current = this.f_97732_.getPlayerGrid();
        current.clear();
        for (PlacedItem item : loaded.getItems()) {
            current.placeItem(item);
        }
    }

    private int getPlayerTopPos() {
        // 138 is 8 pixels below the 130-pixel station panel.
        return this.f_97736_ + 138;
    }

    private int getPlayerGridStartX() {
        // Centred and not clamped: a 9-cell grid is 216 pixels wide and starts 62 in from
        // f_97735_.
        int gridWidth = this.f_97732_.getPlayerGrid().getWidth() * CELL_SIZE;
        return this.f_97735_ + (this.f_97726_ - gridWidth) / 2;
    }

    private int getPlayerGridStartY() {
        return getPlayerTopPos() + 38;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        this.m_280273_(graphics);

        // The carried stack is replaced by ItemStack.f_41583_ during the superclass pass, then
        // restored and drawn by GridRenderer. Here the 3D item is drawn before the ghost preview,
        // so the preview lies over it.
        ItemStack carried = this.f_97732_.m_142621_();
        boolean is3DCarried = !carried.m_41619_();
        if (is3DCarried) {
            this.f_97732_.m_142503_(ItemStack.f_41583_);
        }
        super.m_88315_(graphics, mouseX, mouseY, partialTicks);
        if (is3DCarried) {
            this.f_97732_.m_142503_(carried);
            GridRenderer.renderCarried3DItem(graphics, carried, inputHandler.getHeldRotation(), mouseX, mouseY, this.f_96547_);
        }

        int startX = getPlayerGridStartX();
        int startY = getPlayerGridStartY();

        GridRenderer.renderGhostPreview(graphics, this.f_97732_.getPlayerGrid(), carried, 
            inputHandler.getHeldRotation(), startX, startY, mouseX, mouseY, partialTicks,
            inputHandler.isDraggingGrid(), inputHandler.getDraggedCells(), inputHandler.getDragButton(), this.f_96547_);

        // Tooltips are drawn last, above everything else.
        this.m_280072_(graphics, mouseX, mouseY);
    }

    @Override
    protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) {
        super.m_280072_(graphics, mouseX, mouseY);

        // Display item tooltips for the recipe scroll catalog items
        int catalogX = this.f_97735_ + 160;
        int catalogY = this.f_97736_ + 42;
        int itemBoxW = 20;
        int itemBoxH = 20;
        int cols = 4;
        int rows = 3;

        if (mouseX >= catalogX && mouseX < catalogX + (cols * itemBoxW) &&
            mouseY >= catalogY && mouseY < catalogY + (rows * itemBoxH)) {
            
            // Finds the box under the pointer: 45, 25 pixels into the area gives c = 2, r = 1, so
            // idx = recipeIndexOffset + 6.
            int c = (mouseX - catalogX) / itemBoxW;
            int r = (mouseY - catalogY) / itemBoxH;
            int idx = recipeIndexOffset + r * cols + c;

            List<StonecutterRecipe> recipes = this.f_97732_.getRecipes();
            // The bounds check skips empty boxes past the end of the list, as on a last page with
            // fewer than 12 recipes left.
            if (idx >= 0 && idx < recipes.size()) {
                StonecutterRecipe recipe = recipes.get(idx);
                // The tooltip shows the stack from m_8043_ of the hovered recipe, called with
                // m_9598_ of the client's f_91073_.
                ItemStack resultStack = recipe.m_8043_(this.f_96541_.f_91073_.m_9598_());
                graphics.m_280153_(this.f_96547_, resultStack, mouseX, mouseY);
            }
        }

        int startX = getPlayerGridStartX();
        int startY = getPlayerGridStartY();

        // Runs after the catalog check; the two areas do not overlap, because the catalog ends at
        // f_97736_ + 102 and the grid starts at f_97736_ + 176.
        GridRenderer.renderGridTooltip(graphics, this.f_96547_, this.f_97732_.getPlayerGrid(), 
            startX, startY, mouseX, mouseY, this.f_97732_.m_142621_().m_41619_());
    }

    @Override
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        // Labels are not drawn; the background pass draws everything
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTicks, int mouseX, int mouseY) {
        // Wall-clock animation time: nanoTime modulo 100 seconds, divided by 50 ms. It climbs 20
        // units per second from 0 to just under 2000, then jumps back to 0.
        float time = (float) (System.nanoTime() % 100000000000L / 50000000.0);

        // --- 1. Top Masonry Panel (STATION) ---
        int topPanelW = this.f_97726_;
        int topPanelH = 130;
        // hasInputItem is passed to the panel, saw, pillar and hotbar calls, so they all show the
        // same input state.
        workstationRenderer.renderWorkstationPanel(graphics, this.f_96547_, this.f_97735_, this.f_97736_, topPanelW, topPanelH, time,
            this.f_97732_.hasInputItem());

        // Input slot holder
        int inputX = this.f_97735_ + 46;
        int inputY = this.f_97736_ + 62;
        // Input and output wells share the row at f_97736_ + 62; the second-to-last flag is true
        // for IN and false for OUT.
        workstationRenderer.renderWorkstationSlot(graphics, inputX, inputY, 24, 24, 
            this.f_97732_.m_38853_(TopologicalStonecutterMenu.INPUT_SLOT).m_6657_(), "IN", true, time);

        // Output slot holder
        int resultX = this.f_97735_ + 268;
        int resultY = this.f_97736_ + 62;
        workstationRenderer.renderWorkstationSlot(graphics, resultX, resultY, 24, 24, 
            this.f_97732_.m_38853_(TopologicalStonecutterMenu.RESULT_SLOT).m_6657_(), "OUT", false, time);

        // Saw assembly
        int sawX = this.f_97735_ + 110;
        int sawY = this.f_97736_ + 74;
        workstationRenderer.renderSawAssembly(graphics, sawX, sawY, time, this.f_97732_.hasInputItem());

        // Scrolling Recipe Catalog
        int catalogX = this.f_97735_ + 160;
        int catalogY = this.f_97736_ + 42;
        // Receives recipeIndexOffset, so scrolling changes what is shown; its origin matches the
        // hit-tests in m_280072_ and m_6375_.
        workstationRenderer.renderRecipeCatalog(graphics, this.f_96547_, this.f_96541_, this.f_97732_, catalogX, catalogY, mouseX, mouseY, recipeIndexOffset);


        // --- 2. Bottom Player Inventory Masonry Panel ---
        int playerTop = getPlayerTopPos();
        int playerPanelHeight = 236;
        // Starts at playerTop = f_97736_ + 138 and is 236 tall, reaching the 374 set in the
        // constructor.
        workstationRenderer.renderMasonryPanel(graphics, this.f_96547_, this.f_97735_, playerTop, this.f_97726_, playerPanelHeight, time,
            this.f_97732_.hasInputItem());

        int pStartX = getPlayerGridStartX();
        int pStartY = getPlayerGridStartY();
        int pGridW = this.f_97732_.getPlayerGrid().getWidth() * CELL_SIZE;
        int pGridH = this.f_97732_.getPlayerGrid().getHeight() * CELL_SIZE;

        workstationRenderer.renderSidePillars(graphics, this.f_97735_, playerTop, this.f_97726_, pStartX, pStartY, pGridW, pGridH, time,
            this.f_97732_.hasInputItem());

        // Render 3D Grid section
        GridRenderer.renderGridSection(graphics, this.f_97732_.getPlayerGrid(), pStartX, pStartY, mouseX, mouseY, time, partialTicks, 
            this.f_97732_.m_142621_().m_41619_(), this.f_96547_);

        // Hotbar slots holder
        int hotbarStartX = this.f_97735_ + (this.f_97726_ - 216) / 2;
        // 196 below playerTop and 158 below the grid origin, the same offsets as the smithing
        // screen.
        int hotbarY = playerTop + 38 + 144 + 14;
        workstationRenderer.renderHotbarTray(graphics, hotbarStartX, hotbarY, 216, 24, this.f_97735_, this.f_97726_, time,
            this.f_97732_.hasInputItem());
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Check if any recipe catalog item was clicked
        int catalogX = this.f_97735_ + 160;
        int catalogY = this.f_97736_ + 42;
        int itemBoxW = 20;
        int itemBoxH = 20;
        int cols = 4;
        int rows = 3;

        // The catalog is checked before the grid handler, and a click with any button counts.
        if (mouseX >= catalogX && mouseX < catalogX + (cols * itemBoxW) &&
            mouseY >= catalogY && mouseY < catalogY + (rows * itemBoxH)) {
            
            // The cast truncates toward zero, which inside the area gives the same result as
            // flooring.
            int c = (int) (mouseX - catalogX) / itemBoxW;
            int r = (int) (mouseY - catalogY) / itemBoxH;
            int clickedIdx = recipeIndexOffset + r * cols + c;

            // Only a box holding a recipe counts. If m_6366_ on the menu returns true, the same
            // index is sent through f_91072_.m_105208_ with f_38840_ and the click is consumed;
            // otherwise the click falls through to the grid handler.
            if (clickedIdx >= 0 && clickedIdx < this.f_97732_.getNumRecipes()) {
                if (this.f_97732_.m_6366_(this.f_96541_.f_91074_, clickedIdx)) {
                    this.f_96541_.f_91072_.m_105208_(this.f_97732_.f_38840_, clickedIdx);
                    return true;
                }
            }
        }

        int startX = getPlayerGridStartX();
        int startY = getPlayerGridStartY();

        // The grid handler gets the click next, and the superclass sees it only if the handler
        // declines.
        if (inputHandler.mouseClicked(mouseX, mouseY, button, this.f_97732_.getPlayerGrid(), 
            this.f_97732_.m_142621_(), startX, startY)) {
            return true;
        }

        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        // Scroll recipe catalog up/down
        int catalogX = this.f_97735_ + 160;
        int catalogY = this.f_97736_ + 42;
        int cols = 4;
        int rows = 3;
        int total = this.f_97732_.getNumRecipes();
        // Last offset that still fills as many rows as possible: ceil((total - 12) / 4) rows times
        // 4. With 20 recipes, (20 - 12 + 3) / 4 = 2, so 8, showing indices 8 to 19; with 13
        // recipes it is 4; with 12 or fewer the value is 0 or negative and is clamped to 0.
        int maxOffset = Math.max(0, (total - (rows * cols) + cols - 1) / cols) * cols;

        if (delta > 0) {
            recipeIndexOffset = Math.max(0, recipeIndexOffset - cols);
            return true;
        } else if (delta < 0) {
            recipeIndexOffset = Math.min(maxOffset, recipeIndexOffset + cols);
            return true;
        }

        // A delta of exactly 0 goes to the superclass.
        return super.m_6050_(mouseX, mouseY, delta);
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        int startX = getPlayerGridStartX();
        int startY = getPlayerGridStartY();

        // Drag, release and key events go to the grid handler first, and a true result consumes
        // the event.
        if (inputHandler.mouseDragged(mouseX, mouseY, button, this.f_97732_.getPlayerGrid(), 
            this.f_97732_.m_142621_(), startX, startY)) {
            return true;
        }
        return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        int startX = getPlayerGridStartX();
        int startY = getPlayerGridStartY();

        if (inputHandler.mouseReleased(mouseX, mouseY, button, this.f_97732_.getPlayerGrid(), 
            this.f_97732_.m_142621_(), startX, startY)) {
            return true;
        }

        return super.m_6348_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        int startX = getPlayerGridStartX();
        int startY = getPlayerGridStartY();

        if (inputHandler.handleKeyPress(keyCode, this.f_97732_.getPlayerGrid(), 
            this.f_97732_.m_142621_(), startX, startY, this.f_96543_, this.f_96544_)) {
            return true;
        }

        return super.m_7933_(keyCode, scanCode, modifiers);
    }
}
