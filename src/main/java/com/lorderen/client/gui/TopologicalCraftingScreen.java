/*
 * Draws and drives the client screen for a crafting station whose player inventory is a grid model
 * of placed items, not plain slots. Layout (the f_97735_/f_97736_ origin, the scaled screen size
 * and the recipe book's offset) is computed in m_7856_ and updateLayoutPositions. The render,
 * mouse and key handlers that touch the grid recompute its origin from that state, so drawing and
 * hit testing use the same numbers. Input goes first to the recipe book, then to GridInputHandler,
 * then to the inherited container handling. Server packets push grid contents and recipe-variant
 * counts in through syncPlayerGrid and updateRecipeVariants, and the scaling set up on init is
 * undone in m_7861_.
 */
package com.lorderen.client.gui;

import com.lorderen.api.GridModel;
import com.lorderen.api.PlacedItem;
import com.lorderen.client.gui.common.AdaptiveGuiScaler;
import com.lorderen.client.gui.common.GridInputHandler;
import com.lorderen.client.gui.common.GridRenderer;
import com.lorderen.client.gui.common.GuiRenderUtils;
import com.lorderen.client.gui.theme.CraftingWorkstationRenderer;
import com.lorderen.core.geometry.GeometryRegistry;
import com.lorderen.menu.TopologicalCraftingMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.recipebook.RecipeBookComponent;
import net.minecraft.client.gui.screens.recipebook.RecipeUpdateListener;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * GUI screen for Topological Crafting Station.
 *
 * Implements RecipeUpdateListener for recipe book integration.
 */
public class TopologicalCraftingScreen extends AbstractContainerScreen<TopologicalCraftingMenu> implements RecipeUpdateListener {
    private static final ResourceLocation RECIPE_BUTTON_LOCATION = new ResourceLocation("minecraft", "textures/gui/recipe_button.png");
    
    /**
     * Pixel size of one grid cell; the player grid's on-screen width and height are its column and
     * row counts times this, e.g. 9 columns give 216 px.
     */
    public static final int CELL_SIZE = 24;
    
    // Input handling delegated to shared GridInputHandler
    private final GridInputHandler inputHandler = new GridInputHandler();
    
    // Steampunk workstation renderer
    private final CraftingWorkstationRenderer workstationRenderer = new CraftingWorkstationRenderer();
    
    // Recipe book component - always available
    private final RecipeBookComponent recipeBookComponent;
    /**
     * Set in m_7856_ when the scaled f_96543_ is under 520, just above the 515 px book-plus-GUI
     * block; while true, updateLayoutPositions always takes the centred branch.
     */
    private boolean widthTooNarrow;
    /**
     * Null until the first m_7856_, which is why updateLayoutPositions checks it: that method runs
     * before the button is built.
     */
    private ImageButton recipeButton;

    // Recipe conflict state sent by the server (PacketSyncRecipeConflict)
    private int recipeVariantCount = 0;
    /**
     * Zero-based; getRecipeVariantLabel adds one for display.
     */
    private int recipeVariantIndex = 0;
    
    /**
     * Sets the fixed 368×414 size that scaling, centring and hit testing read, and creates the
     * single recipe book component kept for the screen's life.
     */
    public TopologicalCraftingScreen(TopologicalCraftingMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);

        this.f_97726_ = 368;
        this.f_97727_ = 414;
        
        // Initialize recipe book
        this.recipeBookComponent = new RecipeBookComponent();
    }

    @Override
    protected void m_7856_() {
        // Scaling is fitted to the 368×414 size before the inherited init runs.
        AdaptiveGuiScaler.adjustScale(f_96541_, this, f_97726_, f_97727_);
        super.m_7856_();
        this.widthTooNarrow = this.f_96543_ < 520;
        
        // Initialize recipe book component
        this.recipeBookComponent.m_100309_(this.f_96543_, this.f_96544_, this.f_96541_, this.widthTooNarrow, this.f_97732_);
        
        // Runs after the inherited init and before the button is built, so the button is placed
        // from the origin this method computes.
        updateLayoutPositions();
        
        // Recipe book button
        this.recipeButton = new ImageButton(
            this.f_97735_ + 6, this.f_97736_ + 6, 20, 18, 0, 0, 19, RECIPE_BUTTON_LOCATION, 
            button -> {
                // The toggle changes the book's state, so layout is recomputed at once to move the
                // GUI and the button with it.
                this.recipeBookComponent.m_100384_();
                updateLayoutPositions();
            }
        );
        this.m_142416_(this.recipeButton);
        
        this.m_7787_(this.recipeBookComponent);
        this.m_264313_(this.recipeBookComponent);
    }
    
    @Override
    public void m_7861_() {
        super.m_7861_();
        // Undoes the scale change made by AdaptiveGuiScaler in m_7856_ and updateLayoutPositions,
        // after the inherited close has run.
        AdaptiveGuiScaler.restoreScale(f_96541_);
    }
    
    /**
     * Updates GUI position based on recipe book state.
     */
    private void updateLayoutPositions() {
        // Width needed tracks the recipe book vs the main GUI
        int reqW = (this.recipeBookComponent.m_100385_() && !this.widthTooNarrow) ? this.f_97726_ + 147 : this.f_97726_;
        // When the book will sit beside the GUI, scale is fitted to 368 + 147 = 515 px before
        // f_96543_ is read below.
        AdaptiveGuiScaler.adjustScale(f_96541_, this, reqW, this.f_97727_);
        
        // If recipe book is open and space is available
        if (this.recipeBookComponent.m_100385_() && !this.widthTooNarrow) {
            // E.g. a scaled width of 600 gives 204.
            int magicParam = this.f_96543_ - 396;
            this.recipeBookComponent.m_181401_(this.f_96543_, magicParam);
            
            // Center the book + GUI block, with the book on the left
            int recipeBookX = Math.max(0, (this.f_96543_ - 515) / 2);
            // The 515 px block is 147 px of book followed by the 368 px GUI, so the GUI starts 147
            // px right of the block's edge; e.g. width 600 gives block x 42 and GUI x 189.
            // Math.max pins the block at 0 on screens narrower than 515.
            this.f_97735_ = recipeBookX + 147;
        } else {
            // Closed, center GUI
            this.recipeBookComponent.m_181401_(this.f_96543_, this.f_97726_);
            // E.g. width 600 centres the 368 px GUI at x 116.
            this.f_97735_ = Math.max(0, (this.f_96543_ - this.f_97726_) / 2);
        }
        // Vertical centring is the same in both branches; e.g. height 480 gives (480 - 414) / 2 =
        // 33, clamped to 0 when the screen is shorter than 414.
        this.f_97736_ = Math.max(0, (this.f_96544_ - this.f_97727_) / 2);
        
        // Update button position
        if (this.recipeButton != null) {
            // Keeps the button 6 px inside the GUI's top-left corner after every relayout.
            recipeButton.m_264152_(this.f_97735_ + 6, this.f_97736_ + 6);
        }
    }

    // Horizontal offset between where the recipe book lays itself out and where it is drawn (left of the GUI)
    private int getRecipeBookDeltaX() {
        // The returned delta is added as a pose translation when drawing the book and subtracted
        // from mouse coordinates sent to it, so drawing and hit testing shift together. E.g. width
        // 600 and GUI x 189: current 453 / 2 - 184 = 42, target 189 - 251 = -62, delta -104.
        int currentX = (this.f_96543_ - 147) / 2 - 184;
        int targetX = this.f_97735_ - 147 - 104;
        return targetX - currentX;
    }
    
    // Vertical offset aligning the recipe book with the top of the GUI
    private int getRecipeBookDeltaY() {
        // E.g. height 480 with GUI top 33: current (480 - 166) / 2 = 157, target 31, so the book
        // moves up by 126.
        int currentY = (this.f_96544_ - 166) / 2;
        int targetY = this.f_97736_ - 2;
        return targetY - currentY;
    }

    /**
     * Called by PacketSyncRecipeConflict: how many recipes match the grid and which one is shown.
     */
    public void updateRecipeVariants(int totalVariants, int currentIndex) {
        // Stored as given, with no range check; they only feed getRecipeVariantLabel and the label
        // drawn in m_7286_.
        this.recipeVariantCount = totalVariants;
        this.recipeVariantIndex = currentIndex;
    }

    /**
     * "i/n" label shown by the result well while several recipes match, otherwise empty.
     */
    public String getRecipeVariantLabel() {
        // E.g. count 3 and index 0 give "1/3"; a count of 0 or 1 gives the empty string, which
        // m_7286_ uses to skip drawing.
        return recipeVariantCount > 1 ? (recipeVariantIndex + 1) + "/" + recipeVariantCount : "";
    }

    /**
     * Refills the menu's existing grid object in place instead of swapping it, so whatever reads
     * f_97732_.getPlayerGrid() keeps the same instance; items are re-placed one by one in the
     * order getItems returns, with geometry resolved through GeometryRegistry.
     */
    public void syncPlayerGrid(CompoundTag tag) {
        // Sync client grid from server data
        GridModel loaded = GridModel.fromNBT(tag, GeometryRegistry::getGeometry);
        GridModel current = f_97732_.getPlayerGrid();
        current.clear();
        for (PlacedItem item : loaded.getItems()) {
            current.placeItem(item);
        }
    }

    /**
     * 178 px is the 170 px crafting panel drawn in m_7286_ plus an 8 px gap.
     */
    private int getPlayerTopPos() {
        // Player panel starts below the crafting panel
        return f_97736_ + 178;
    }

    private int getPlayerGridStartX() {
        // Center the grid horizontally within the GUI
        int w = f_97732_.getPlayerGrid().getWidth() * CELL_SIZE;
        // E.g. a 9-column grid is 216 px wide, so in the 368 px GUI it starts 76 px in; a grid
        // wider than the GUI gives a negative offset.
        return f_97735_ + (f_97726_ - w) / 2; 
    }
    
    private int getPlayerGridStartY() {
        // Grid starts 38px below the top of the player panel
        return getPlayerTopPos() + 38;
    }

    /**
     * Overridden with an empty body, so nothing is drawn at this step.
     */
    @Override
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        // Custom rendering handled in render()
    }

    /**
     * Draw order sets layering: background, then the book and inherited rendering, then the
     * carried 3D item, ghost preview and tooltips on top.
     */
    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);
        
        // Check if carrying item
        ItemStack carried = f_97732_.m_142621_();
        boolean is3DCarried = !carried.m_41619_();
        
        // The stack is swapped for ItemStack.f_41583_ only around the inherited render calls
        // below, then put back so the menu holds its real stack again for tooltips and input.
        if (is3DCarried) {
             // Hide vanilla carried item (we render 3D version instead)
             f_97732_.m_142503_(ItemStack.f_41583_);
        }

        if (recipeBookComponent.m_100385_()) {
            int dx = getRecipeBookDeltaX();
            int dy = getRecipeBookDeltaY();
            
            // Render the book translated to its place left of the GUI
            graphics.m_280168_().m_85836_();
            // Only the book is translated; the push/pop pair restores the pose so the GUI itself
            // draws untranslated, and the mouse is shifted the opposite way so hover lines up.
            graphics.m_280168_().m_252880_(dx, dy, 0.0F);
            recipeBookComponent.m_88315_(graphics, mouseX - dx, mouseY - dy, partialTick);
            graphics.m_280168_().m_85849_();
            
            super.m_88315_(graphics, mouseX, mouseY, partialTick);
            
            // Ghost recipe over the crafting slots
            recipeBookComponent.m_280128_(graphics, f_97735_, f_97736_, true, partialTick);
        } else {
             super.m_88315_(graphics, mouseX, mouseY, partialTick);
        }
        
        if (is3DCarried) {
            // Restores the stack taken out above, then draws it in 3D at the cursor with the
            // handler's current rotation.
            f_97732_.m_142503_(carried);
            GridRenderer.renderCarried3DItem(graphics, carried, inputHandler.getHeldRotation(), mouseX, mouseY, this.f_96547_);
        }
        
        int startX = getPlayerGridStartX();
        int startY = getPlayerGridStartY();
        
        // Gets the same grid origin the mouse handlers use, plus the handler's rotation and drag
        // state, and the local carried copy.
        GridRenderer.renderGhostPreview(graphics, f_97732_.getPlayerGrid(), carried,
                inputHandler.getHeldRotation(), startX, startY, mouseX, mouseY, partialTick,
                inputHandler.isDraggingGrid(), inputHandler.getDraggedCells(), inputHandler.getDragButton(), this.f_96547_);

        this.m_280072_(graphics, mouseX, mouseY);
        
        if (recipeBookComponent.m_100385_()) {
            int dx = getRecipeBookDeltaX();
            int dy = getRecipeBookDeltaY();
            
            // Recipe book tooltips, in the book's translated space
            graphics.m_280168_().m_85836_();
            graphics.m_280168_().m_252880_(dx, dy, 0.0F);
            // Both the GUI origin and the mouse are shifted by the book delta, so the book works
            // in its own untranslated space.
            recipeBookComponent.m_280545_(graphics, f_97735_ - dx, f_97736_ - dy, mouseX - dx, mouseY - dy);
            graphics.m_280168_().m_85849_();
        }
    }
    
    @Override
    protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) {
        // The grid tooltip receives the m_41619_() result for the menu's carried stack, which
        // render has restored by the time this runs.
        super.m_280072_(graphics, mouseX, mouseY);
        
        int startX = getPlayerGridStartX();
        int startY = getPlayerGridStartY();
        GridRenderer.renderGridTooltip(graphics, this.f_96547_, f_97732_.getPlayerGrid(), 
                startX, startY, mouseX, mouseY, f_97732_.m_142621_().m_41619_());
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        // Animation time for dynamic effects
        float time = (float) ((System.nanoTime() % 100000000000L) / 50_000_000.0);
        
        // ===== CRAFTING PANEL =====
        int craftPanelH = 170;
        // One panel routine draws both halves; the last argument picks the crafting variant here
        // and the player variant further down.
        workstationRenderer.renderSteampunkPanel(graphics, f_97735_, f_97736_, f_97726_, craftPanelH, time, true);
        workstationRenderer.renderWorkshopSidePillars(graphics, f_97735_, f_97736_, craftPanelH, time, f_97732_);
        
        // ===== WORK BED =====
        int bedX = f_97735_ + 84;
        int bedY = f_97736_ + 32;
        int bedW = 194;
        int bedH = 130;
        
        // Three nested fills, 2 px, 1 px and 0 px outside the 194×130 bed, give rim, frame and
        // well; the outline is drawn last over the inner edge.
        graphics.m_280509_(bedX - 2, bedY - 2, bedX + bedW + 2, bedY + bedH + 2, 0xFF080604);
        graphics.m_280509_(bedX - 1, bedY - 1, bedX + bedW + 1, bedY + bedH + 1, 0xFF3D2A14);
        graphics.m_280509_(bedX, bedY, bedX + bedW, bedY + bedH, 0xFF140F0A);
        graphics.m_280637_(bedX, bedY, bedW, bedH, 0xFF8A6838);

        // Decorative bolts
        renderScrew(graphics, bedX + 2, bedY + 2);
        // Screws are 4 px squares, so width minus 6 leaves each 2 px from the far edge, matching
        // the 2 px inset on the near side.
        renderScrew(graphics, bedX + bedW - 6, bedY + 2);
        renderScrew(graphics, bedX + 2, bedY + bedH - 6);
        renderScrew(graphics, bedX + bedW - 6, bedY + bedH - 6);

        // ===== 1. CRAFTING GRID =====
        int craftStartX = f_97735_ + 94;
        int craftStartY = f_97736_ + 44;
        
        // Slot Wells
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                // Nine 24 px wells make a 72 px square.
                int sx = craftStartX + c * 24;
                int sy = craftStartY + r * 24;
                GuiRenderUtils.renderSlotWell(graphics, sx, sy, 24, 24);
            }
        }
        
        // Frame and bolts around the grid
        graphics.m_280637_(craftStartX - 2, craftStartY - 2, 76, 76, 0xFF583E1E);
        // The frame starts 2 px outside the 72 px grid and spans 76 px, a 2 px margin on every
        // side; screws sit 4 px out at each corner.
        renderScrew(graphics, craftStartX - 4, craftStartY - 4);
        renderScrew(graphics, craftStartX + 72, craftStartY - 4);
        renderScrew(graphics, craftStartX - 4, craftStartY + 72);
        renderScrew(graphics, craftStartX + 72, craftStartY + 72);

        // ===== 2. KINETIC CHAMBER (Swirling Core) =====
        int chamberX = craftStartX + 72 + 6;
        // The chamber begins 6 px right of the grid's 72 px span and 8 px below its top.
        int chamberY = craftStartY + 8;
        int chamberW = 54;
        int chamberH = 56;
        
        workstationRenderer.renderKineticCraftingChamber(graphics, f_97732_, chamberX, chamberY, chamberW, chamberH, time);

        // ===== 3. RESULT WELL =====
        int resX = f_97735_ + 236;
        int resY = f_97736_ + 68;
        
        workstationRenderer.renderResultWell(graphics, f_97732_, resX, resY, time);

        // Recipe conflict counter under the result well
        String variantLabel = getRecipeVariantLabel();
        if (!variantLabel.isEmpty()) {
            // Drawn 12 px right of and 32 px below the well origin, and only while more than one
            // recipe matches.
            graphics.m_280137_(f_96547_, variantLabel, resX + 12, resY + 32, 0xFFFFDF88);
        }

        // Workbench deck along the lower part of the bed
        int deckX = bedX + 4;
        // Measured from the GUI top, 120 falls inside the bed, which spans 32 to 162; the deck is
        // inset 4 px from each side of the bed.
        int deckY = f_97736_ + 120;
        int deckW = bedW - 8;
        workstationRenderer.renderWorkbenchDeck(graphics, deckX, deckY, deckW, time);

        int playerTop = getPlayerTopPos();
        // Starting at 178 and 236 px tall, the player panel ends at 414, the screen's full height.
        int playerPanelHeight = 236;
        
        // Render Player Panel (false = not the crafting panel variant)
        workstationRenderer.renderSteampunkPanel(graphics, f_97735_, playerTop, f_97726_, playerPanelHeight, time, false);

        int pStartX = getPlayerGridStartX();
        int pStartY = getPlayerGridStartY();
        int pGridW = f_97732_.getPlayerGrid().getWidth() * CELL_SIZE;
        // Pixel size of the player grid, handed to the pillars so they wrap it.
        int pGridH = f_97732_.getPlayerGrid().getHeight() * CELL_SIZE;
        
        // Pillars - wrap grid
        workstationRenderer.renderSidePillars(graphics, f_97735_, playerTop, f_97726_, pStartX, pStartY, pGridW, pGridH, time);
        
        // Player Grid
        GridRenderer.renderGridSection(graphics, f_97732_.getPlayerGrid(), pStartX, pStartY, 
                mouseX, mouseY, time, partialTick, f_97732_.m_142621_().m_41619_(), f_96547_);

        // ===== 3.5. EXPANDED HOTBAR DOCK =====
        int hotbarStartX = f_97735_ + (f_97726_ - 216) / 2; // 9 slots * 24
        // 38 is the grid offset from getPlayerGridStartY, 144 equals six 24 px rows and 14 is a
        // gap, giving 196 px below playerTop; this figure is fixed and does not read the grid's
        // height.
        int hotbarY = playerTop + 38 + 144 + 14; // Below the player grid
        
        // Layered frame for 9-slot hotbar
        graphics.m_280509_(hotbarStartX - 6, hotbarY - 6, hotbarStartX + 216 + 6, hotbarY + 30, 0x95000000); // Shadow
        // Each layer steps 1 px inward, ending with an inner well 2 px outside the 216×24 slot
        // row.
        graphics.m_280509_(hotbarStartX - 5, hotbarY - 5, hotbarStartX + 216 + 5, hotbarY + 29, 0xFF080604); // Dark rim
        graphics.m_280509_(hotbarStartX - 4, hotbarY - 4, hotbarStartX + 216 + 4, hotbarY + 28, 0xFF3D2A14); // Brown frame
        graphics.m_280509_(hotbarStartX - 3, hotbarY - 3, hotbarStartX + 216 + 3, hotbarY + 27, 0xFF8A6838); // Brass trim
        graphics.m_280509_(hotbarStartX - 2, hotbarY - 2, hotbarStartX + 216 + 2, hotbarY + 26, 0xFF140F0A); // Inner well
        
        // Draw 9 items/slots
        for (int i = 0; i < 9; i++) {
            // 24 px steps give 9 × 24 = 216 px, matching the width used to centre the row.
            int hx = hotbarStartX + i * 24;
            GuiRenderUtils.renderSlotWell(graphics, hx, hotbarY, 24, 24);
        }

        // Bolted corners for the hotbar
        renderScrew(graphics, hotbarStartX - 5, hotbarY - 5);
        // Adding 1 past the 216 px row puts the right screws 5 px out, like the left ones, since
        // each screw is 4 px wide.
        renderScrew(graphics, hotbarStartX + 216 + 1, hotbarY - 5);
        renderScrew(graphics, hotbarStartX - 5, hotbarY + 25);
        renderScrew(graphics, hotbarStartX + 216 + 1, hotbarY + 25);

        // ===== 4. WORKSHOP DECORATIONS =====
        workstationRenderer.renderHotbarFlanks(graphics, f_97735_, hotbarStartX, hotbarY, f_97726_, time);
    }
    
    private void renderScrew(GuiGraphics graphics, int x, int y) {
        // Builds a screw from a dark 4 px square, a 2 px head inside it and a 1 px highlight at
        // the head's top-left.
        graphics.m_280509_(x, y, x + 4, y + 4, 0xFF080604);
        graphics.m_280509_(x + 1, y + 1, x + 3, y + 3, 0xFFC4A46C); // Bronze head
        graphics.m_280509_(x + 1, y + 1, x + 2, y + 2, 0xFFFFEAA8); // Highlight
    }

    /**
     * The book sees a click first, in its translated coordinates, then the grid handler, then the
     * inherited slot handling; the first that returns true consumes the click.
     */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Check recipe book first
        if (recipeBookComponent.m_100385_()) {
            int dx = getRecipeBookDeltaX();
            int dy = getRecipeBookDeltaY();
            
            // Translate click for recipe book logic
            if (recipeBookComponent.m_6375_(mouseX - dx, mouseY - dy, button)) {
                // The book becomes the focused element when it takes the click.
                this.m_7522_(this.recipeBookComponent);
                return true;
            }
        }

        int startX = getPlayerGridStartX();
        int startY = getPlayerGridStartY();
        
        // Delegate to grid input handler
        if (inputHandler.mouseClicked(mouseX, mouseY, button, 
                f_97732_.getPlayerGrid(), 
                f_97732_.m_142621_(), 
                startX, startY)) {
            return true;
        }
        
        // Delegate to standard behavior (clicking vanilla slots)
        return super.m_6375_(mouseX, mouseY, button);
    }
    
    /**
     * Unlike clicks, drags skip the recipe book and go straight to the grid handler, with the same
     * origin as the other handlers.
     */
    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        int startX = getPlayerGridStartX();
        int startY = getPlayerGridStartY();
        
        if (inputHandler.mouseDragged(mouseX, mouseY, button, 
                f_97732_.getPlayerGrid(), 
                f_97732_.m_142621_(), 
                startX, startY)) {
            return true;
        }
        return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }
    
    /**
     * Releases follow the same order as drags: grid handler, then inherited handling.
     */
    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        int startX = getPlayerGridStartX();
        int startY = getPlayerGridStartY();
        
        if (inputHandler.mouseReleased(mouseX, mouseY, button, 
                f_97732_.getPlayerGrid(), 
                f_97732_.m_142621_(), 
                startX, startY)) {
            return true;
        }
        return super.m_6348_(mouseX, mouseY, button);
    }
    
    @Override
    protected boolean m_7467_(double mouseX, double mouseY, int guiLeft, int guiTop, int button) {
        // True when the point lies outside the 368×414 rectangle at guiLeft/guiTop.
        boolean outside = mouseX < (double)guiLeft || mouseY < (double)guiTop || mouseX >= (double)(guiLeft + this.f_97726_) || mouseY >= (double)(guiTop + this.f_97727_);
        
        if (this.recipeBookComponent.m_100385_()) {
             int dx = getRecipeBookDeltaX();
             int dy = getRecipeBookDeltaY();
             // With the book shown, the result also needs the book's own check, done in its
             // translated space, to be true.
             return this.recipeBookComponent.m_100297_(mouseX - dx, mouseY - dy, this.f_97735_ - dx, this.f_97736_ - dy, this.f_97726_, this.f_97727_, button) && outside;
        }
        return outside;
    }
    
    @Override
    protected void m_6597_(Slot slot, int slotId, int mouseButton, ClickType type) {
        // The book is told of the clicked slot after the inherited handling has run.
        super.m_6597_(slot, slotId, mouseButton, type);
        this.recipeBookComponent.m_6904_(slot);
    }
    
    @Override
    public void m_6916_() {
        this.recipeBookComponent.m_100387_();
    }
    
    public RecipeBookComponent m_5564_() {
        // Returns the single component created in the constructor.
        return this.recipeBookComponent;
    }
    
    @Override
    public boolean m_5534_(char codePoint, int modifiers) {
        // Typed characters go to the book first and reach the inherited handling only when the
        // book does not consume them.
        if (this.recipeBookComponent.m_5534_(codePoint, modifiers)) {
            return true;
        }
        return super.m_5534_(codePoint, modifiers);
    }
    
    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (this.recipeBookComponent.m_7933_(keyCode, scanCode, modifiers)) {
            return true;
        } else {
            // Grid key handling
            int startX = getPlayerGridStartX();
            int startY = getPlayerGridStartY();
            
            // Keys the book ignores go to the grid handler, which also receives the scaled screen
            // size, before falling back to inherited handling.
            if (inputHandler.handleKeyPress(keyCode, 
                    f_97732_.getPlayerGrid(),
                    f_97732_.m_142621_(),
                    startX, startY, f_96543_, f_96544_)) {
                return true;
            }
             
            return super.m_7933_(keyCode, scanCode, modifiers);
        }
    }
}
