/*
 * Draws and drives a two-panel smithing container screen: a station panel on top with template,
 * base, addition and result wells, and below it the player's item grid with a hotbar tray. Every
 * layout position comes from f_97735_ and f_97736_, which m_7856_ centres after the scaler runs.
 * Each draw and input method recomputes the grid origin through the same helpers, so drawing and
 * hit-testing stay aligned. Mouse and key events go first to a shared GridInputHandler, which also
 * keeps the held rotation and drag state that the render pass reads for the ghost preview and the
 * carried item. Only events the handler declines reach the superclass.
 */
package com.lorderen.client.gui;

import com.lorderen.client.gui.common.AdaptiveGuiScaler;
import com.lorderen.client.gui.common.GridInputHandler;
import com.lorderen.client.gui.common.GridRenderer;
import com.lorderen.client.gui.common.GuiRenderUtils;
import com.lorderen.client.gui.theme.ForgePylonRenderer;
import com.lorderen.client.gui.theme.SmithingWorkstationRenderer;
import com.lorderen.menu.TopologicalSmithingMenu;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public class TopologicalSmithingScreen extends AbstractContainerScreen<TopologicalSmithingMenu> {

    /**
     * Pixel size of one grid cell; the grid's pixel width and height are the menu grid's cell
     * counts times this.
     */
    public static final int CELL_SIZE = 24;

    /**
     * Keeps rotation and drag state from one event to the next, and the render pass reads that
     * state, so one instance serves the whole screen.
     */
    private final GridInputHandler inputHandler = new GridInputHandler();

    public TopologicalSmithingScreen(TopologicalSmithingMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        // 340 by 410 matches the panels drawn in m_7286_: the lower panel starts 174 down and is
        // 236 tall, and 174 + 236 = 410.
        this.f_97726_ = 340;
        this.f_97727_ = 410;
    }

    @Override
    protected void m_7856_() {
        // The scaler runs before the superclass call, so whatever it adjusts is already in effect
        // there; the centring below then uses f_96543_ and f_96544_ as they stand after both
        // calls.
        AdaptiveGuiScaler.adjustScale(this.f_96541_, this, f_97726_, f_97727_);
        super.m_7856_();
        // Half the leftover space, clamped at 0: f_96543_ = 400 gives (400 - 340) / 2 = 30, while
        // f_96543_ = 300 would give -20 and is clamped to 0, so the panel never starts past the
        // left or top edge.
        this.f_97735_ = Math.max(0, (this.f_96543_ - this.f_97726_) / 2);
        this.f_97736_ = Math.max(0, (this.f_96544_ - this.f_97727_) / 2);
    }

    @Override
    public void m_7861_() {
        super.m_7861_();
        // Undoes the scaler change made in m_7856_, after the superclass call has run.
        AdaptiveGuiScaler.restoreScale(this.f_96541_);
    }

    private int getPlayerTopPos() {
        // 174 is 8 pixels below the 166-pixel station panel drawn from f_97736_.
        return this.f_97736_ + 174;
    }

    private int getPlayerGridStartX() {
        // Centres the grid: a grid 9 cells wide is 216 pixels and starts at f_97735_ + (340 - 216)
        // / 2 = f_97735_ + 62. This value is not clamped, so a grid more than 14 cells wide starts
        // left of f_97735_.
        int graphWidth = this.f_97732_.getPlayerGrid().getWidth() * CELL_SIZE;
        return this.f_97735_ + (this.f_97726_ - graphWidth) / 2;
    }

    private int getPlayerGridStartY() {
        // 38 leaves room for the 32-pixel grid header drawn at playerTop + 3, which ends at
        // playerTop + 35.
        return getPlayerTopPos() + 38;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        this.m_280273_(graphics);

        // While the superclass draws, the carried stack is swapped for ItemStack.f_41583_ and put
        // back right after, so that pass never sees the real stack; GridRenderer draws it instead,
        // using the held rotation.
        ItemStack carried = this.f_97732_.m_142621_();
        boolean is3DCarried = !carried.m_41619_();
        if (is3DCarried) {
            this.f_97732_.m_142503_(ItemStack.f_41583_);
        }
        super.m_88315_(graphics, mouseX, mouseY, partialTicks);
        if (is3DCarried) {
            this.f_97732_.m_142503_(carried);
        }

        int startX = getPlayerGridStartX();
        int startY = getPlayerGridStartY();

        // Drawn after the superclass pass so it lies on top, using the carried stack captured
        // above rather than the temporary replacement.
        GridRenderer.renderGhostPreview(graphics, this.f_97732_.getPlayerGrid(), carried, 
            inputHandler.getHeldRotation(), startX, startY, mouseX, mouseY, partialTicks,
            inputHandler.isDraggingGrid(), inputHandler.getDraggedCells(), inputHandler.getDragButton(), this.f_96547_);

        if (is3DCarried) {
            // Drawn after the ghost preview so the carried item sits over it.
            GridRenderer.renderCarried3DItem(graphics, carried, inputHandler.getHeldRotation(), mouseX, mouseY, this.f_96547_);
        }

        // Tooltips go last so nothing else in this pass covers them.
        this.m_280072_(graphics, mouseX, mouseY);
    }

    @Override
    protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) {
        super.m_280072_(graphics, mouseX, mouseY);

        int startX = getPlayerGridStartX();
        int startY = getPlayerGridStartY();

        // Recomputes the grid origin exactly as the draw and input paths do, so the tooltip
        // matches the cells; the last argument is the m_41619_ result of the carried stack.
        GridRenderer.renderGridTooltip(graphics, this.f_96547_, this.f_97732_.getPlayerGrid(), 
            startX, startY, mouseX, mouseY, this.f_97732_.m_142621_().m_41619_());
    }

    @Override
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        // Labels are not drawn; the background pass draws everything
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        // Animation clock: f_19797_ of the client's f_91074_ plus partialTick, or only partialTick
        // when f_91074_ is null, so it advances smoothly between ticks.
        float time = (float) (Minecraft.m_91087_().f_91074_ != null ? Minecraft.m_91087_().f_91074_.f_19797_ : 0) + partialTick;

        // 1. Top Forge Master Smithing Panel (STATION)
        int forgePanelH = 166;
        SmithingWorkstationRenderer.renderForgeMasterPanel(graphics, this.f_97735_, this.f_97736_, this.f_97726_, forgePanelH, time, true);

        // Title Plate
        int headerX = this.f_97735_ + 16;
        int headerY = this.f_97736_ + 8;
        int headerW = this.f_97726_ - 32;
        int headerH = 18;
        SmithingWorkstationRenderer.renderForgeHeader(graphics, headerX, headerY, headerW, headerH, time);
        SmithingWorkstationRenderer.renderOverheadGirder(graphics, this.f_97735_ + 18, this.f_97736_ + 28, this.f_97726_ - 36, time);

        // 2. Forge Slots (Connected by molten leylines)
        int templateX = this.f_97735_ + 50;
        int templateY = this.f_97736_ + 76;
        int baseX = this.f_97735_ + 120;
        int baseY = this.f_97736_ + 76;
        int additionX = this.f_97735_ + 190;
        int additionY = this.f_97736_ + 76;
        int resultX = this.f_97735_ + 266;
        int resultY = this.f_97736_ + 74;

        // Read once and reused by the leylines, base, result and hotbar flanks, so all of them
        // agree within a frame.
        boolean hasResult = this.f_97732_.m_38853_(TopologicalSmithingMenu.RESULT_SLOT).m_6657_();

        // The leyline row at f_97736_ + 88 is 12 pixels below the slot row at + 76.
        SmithingWorkstationRenderer.renderMoltenLeylines(graphics, this.f_97735_ + 26, templateX, baseX, additionX, resultX, this.f_97736_ + 88, time, hasResult);

        SmithingWorkstationRenderer.renderStationTemplate(graphics, templateX, templateY, time, this.f_97732_.m_38853_(TopologicalSmithingMenu.TEMPLATE_SLOT).m_6657_());
        SmithingWorkstationRenderer.renderStationBase(graphics, baseX, baseY, time, hasResult, this.f_97732_.m_38853_(TopologicalSmithingMenu.BASE_SLOT).m_6657_());
        SmithingWorkstationRenderer.renderStationMaterial(graphics, additionX, additionY, time, this.f_97732_.m_38853_(TopologicalSmithingMenu.ADDITIONAL_SLOT).m_6657_());
        SmithingWorkstationRenderer.renderStationResult(graphics, resultX, resultY, time, hasResult);


        // 3. Bottom Player Inventory Forge Workbench panel
        int playerTop = getPlayerTopPos();
        int playerPanelHeight = 236;
        // Starts at getPlayerTopPos and is 236 tall, so it ends at the 410 set in the constructor.
        SmithingWorkstationRenderer.renderForgeMasterPanel(graphics, this.f_97735_, playerTop, this.f_97726_, playerPanelHeight, time, false);

        int pStartX = getPlayerGridStartX();
        int pStartY = getPlayerGridStartY();
        int pGridW = this.f_97732_.getPlayerGrid().getWidth() * CELL_SIZE;
        int pGridH = this.f_97732_.getPlayerGrid().getHeight() * CELL_SIZE;

        // Player grid header
        SmithingWorkstationRenderer.renderPlayerGridHeader(graphics, this.f_97735_ + 5, playerTop + 3, this.f_97726_ - 10, 32, time);
 
        ForgePylonRenderer.renderSidePillars(graphics, this.f_97735_, playerTop, pStartX, pStartY, pGridW, pGridH, this.f_97726_, time);

        // Render 3D Grid section
        GridRenderer.renderGridSection(graphics, this.f_97732_.getPlayerGrid(), pStartX, pStartY, mouseX, mouseY, time, partialTick, 
            this.f_97732_.m_142621_().m_41619_(), this.f_96547_);

        // Standard Hotbar Slots inside the tray below the player grid
        int hotbarStartX = this.f_97735_ + (this.f_97726_ - 216) / 2;
        // 196 below playerTop, which is 158 below the grid origin at playerTop + 38.
        int hotbarY = playerTop + 38 + 144 + 14;

        // Hotbar frame, slot wells and rivets
        graphics.m_280509_(hotbarStartX - 6, hotbarY - 6, hotbarStartX + 216 + 6, hotbarY + 30, 0x95000000);
        graphics.m_280509_(hotbarStartX - 5, hotbarY - 5, hotbarStartX + 216 + 5, hotbarY + 29, 0xFF080604);
        graphics.m_280509_(hotbarStartX - 4, hotbarY - 4, hotbarStartX + 216 + 4, hotbarY + 28, 0xFF2A1C10);
        graphics.m_280509_(hotbarStartX - 3, hotbarY - 3, hotbarStartX + 216 + 3, hotbarY + 27, 0xFF4A341E);
        graphics.m_280509_(hotbarStartX - 2, hotbarY - 2, hotbarStartX + 216 + 2, hotbarY + 26, 0xFF140D08);
        graphics.m_280509_(hotbarStartX - 3, hotbarY - 4, hotbarStartX + 216 + 3, hotbarY - 3, 0xFFFFDF88);
        graphics.m_280509_(hotbarStartX - 3, hotbarY + 27, hotbarStartX + 216 + 3, hotbarY + 28, 0xFFC4A46C);

        for (int i = 0; i < 9; i++) {
            // Wells step by 24, so well i spans hotbarStartX + 24i to + 24i + 24, and the ninth
            // ends at hotbarStartX + 216.
            int hx = hotbarStartX + i * 24;
            GuiRenderUtils.renderSlotWell(graphics, hx, hotbarY, 24, 24);
        }

        // One rivet per frame corner: the right pair at hotbarStartX + 216 + 1 and the bottom pair
        // at hotbarY + 25.
        GuiRenderUtils.renderForgeRivet(graphics, hotbarStartX - 5, hotbarY - 5);
        GuiRenderUtils.renderForgeRivet(graphics, hotbarStartX + 216 + 1, hotbarY - 5);
        GuiRenderUtils.renderForgeRivet(graphics, hotbarStartX - 5, hotbarY + 25);
        GuiRenderUtils.renderForgeRivet(graphics, hotbarStartX + 216 + 1, hotbarY + 25);

        SmithingWorkstationRenderer.renderHotbarFlanks(graphics, this.f_97735_, hotbarStartX, hotbarY, this.f_97726_, time, hasResult, this.f_96547_, this.f_96541_);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int startX = getPlayerGridStartX();
        int startY = getPlayerGridStartY();

        // The grid handler gets the event first; when it returns true the event is consumed and
        // the superclass never sees it. Drag, release and key events below follow the same
        // pattern.
        if (inputHandler.mouseClicked(mouseX, mouseY, button, this.f_97732_.getPlayerGrid(), 
            this.f_97732_.m_142621_(), startX, startY)) {
            return true;
        }

        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        int startX = getPlayerGridStartX();
        int startY = getPlayerGridStartY();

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

        // Unlike the mouse handlers, key handling also receives f_96543_ and f_96544_.
        if (inputHandler.handleKeyPress(keyCode, this.f_97732_.getPlayerGrid(), 
            this.f_97732_.m_142621_(), startX, startY, this.f_96543_, this.f_96544_)) {
            return true;
        }

        return super.m_7933_(keyCode, scanCode, modifiers);
    }
}
