/*
 * Client screen for the enchanting menu: an upper sanctum shows the book, the item and lapis wells
 * and three option tablets, and a lower panel shows the player's topological grid and a hotbar
 * tray. The panel is 368 by 414, and the GUI scale is adjusted on init and restored on removal.
 * Each tick advances a small book animation keyed to the item in the well. Mouse and key events
 * first check the tablets on a left click, then go to one shared GridInputHandler with the grid's
 * current origin, and only fall back to the superclass when neither takes them. Rendering hides
 * the carried stack from the superclass pass and draws it with the held rotation instead.
 */
package com.lorderen.client.gui;

import com.lorderen.client.gui.common.AdaptiveGuiScaler;
import com.lorderen.client.gui.common.GridInputHandler;
import com.lorderen.client.gui.common.GridRenderer;
import com.lorderen.client.gui.common.GuiRenderUtils;
import com.lorderen.client.gui.theme.EnchantmentWorkstationRenderer;
import com.lorderen.menu.TopologicalEnchantmentMenu;

import java.util.Random;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.model.BookModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public class TopologicalEnchantmentScreen extends AbstractContainerScreen<TopologicalEnchantmentMenu> {

    /**
     * Pixel size of one grid cell; 24 is also the hotbar slot size, so the 216-wide tray equals
     * nine cells.
     */
    public static final int CELL_SIZE = 24;

    // Layout (relative to leftPos / topPos), matching the renderer's tooltip boxes and the menu's slots
    private static final int ITEM_WELL_X = 86;
    private static final int ITEM_WELL_Y = 62;
    private static final int LAPIS_WELL_X = 86;
    private static final int LAPIS_WELL_Y = 108;
    private static final int TABLET_X = 122;
    private static final int TABLET_Y = 36;
    /**
     * Tablets sit 40 px apart but are 36 px tall, leaving a 4 px gap. Tablet i starts at
     * top+36+40i, so the three span top+36 to top+152, inside the 170 px sanctum.
     */
    private static final int TABLET_STEP = 40;
    private static final int TABLET_H = 36;

    /**
     * One handler per screen, because it keeps the held rotation and drag state between separate
     * mouse events.
     */
    private final GridInputHandler inputHandler = new GridInputHandler();
    private final EnchantmentWorkstationRenderer workstationRenderer = new EnchantmentWorkstationRenderer();
    private final Random random = new Random();

    // Book animation, kept from tick to tick
    private BookModel bookModel;
    /**
     * open is the current book-open amount; the o-prefixed fields keep last tick's values so the
     * dais can blend them with partialTick.
     */
    private float open;
    private float oOpen;
    private float flip;
    private float oFlip;
    /**
     * Grows by 1 to 4 each time the well's item changes; flip chases it a little every tick, so
     * the pages keep turning for a few ticks.
     */
    private float flipTarget;
    /**
     * Holds a copy, so a change to the well's stack in place still compares as different.
     */
    private ItemStack lastItem = ItemStack.f_41583_;

    public TopologicalEnchantmentScreen(TopologicalEnchantmentMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        // f_97726_ and f_97727_ are the panel's width and height; the layout code below centers
        // and sizes everything from them.
        this.f_97726_ = 368;
        this.f_97727_ = 414;
    }

    /**
     * The scale is adjusted before any layout. The centering below then clamps at 0: on a screen
     * 300 wide, (300-368)/2 = -34 becomes 0, so the panel hugs the left edge instead of going off
     * screen.
     */
    @Override
    protected void m_7856_() {
        AdaptiveGuiScaler.adjustScale(this.f_96541_, this, this.f_97726_, this.f_97727_);
        super.m_7856_();
        this.f_97735_ = Math.max(0, (this.f_96543_ - this.f_97726_) / 2);
        this.f_97736_ = Math.max(0, (this.f_96544_ - this.f_97727_) / 2);
        this.bookModel = new BookModel(this.f_96541_.m_167973_().m_171103_(ModelLayers.f_171271_));
    }

    /**
     * The scale is restored after the superclass removal, undoing the change made in m_7856_.
     */
    @Override
    public void m_7861_() {
        super.m_7861_();
        AdaptiveGuiScaler.restoreScale(this.f_96541_);
    }

    @Override
    public void m_181908_() {
        super.m_181908_();
        tickBook();
    }

    /**
     * Opens the book while an item waits in the well, and turns pages when the item changes.
     */
    private void tickBook() {
        // When m_150942_ returns false for the well's stack and lastItem, a copy is kept and the
        // page target advances by nextInt(4)+1, that is 1 to 4.
        ItemStack current = this.f_97732_.m_38853_(TopologicalEnchantmentMenu.ITEM_SLOT).m_7993_();
        if (!ItemStack.m_150942_(current, this.lastItem)) {
            this.lastItem = current.m_41777_();
            this.flipTarget += random.nextInt(4) + 1;
        }

        // The previous values are saved before the update, so rendering can interpolate from old
        // to new.
        this.oOpen = this.open;
        this.oFlip = this.flip;

        // The target is 0 with an empty well and 1 otherwise. open is stepped toward it, and flip
        // toward flipTarget by 0.4 of the gap, each step passing through m_14036_ with the bounds
        // shown.
        float openTarget = current.m_41619_() ? 0.0F : 1.0F;
        this.open = Mth.m_14036_(this.open + Mth.m_14036_(openTarget - this.open, -0.2F, 0.2F), 0.0F, 1.0F);
        this.flip += Mth.m_14036_((this.flipTarget - this.flip) * 0.4F, -0.2F, 0.2F);
    }

    /**
     * The player panel starts 178 px down, 8 px below the 170 px sanctum.
     */
    private int getPlayerTopPos() {
        return this.f_97736_ + 178;
    }

    /**
     * Centers the grid horizontally. A 9-cell-wide grid is 216 px, so it starts 76 px in from the
     * panel's left edge.
     */
    private int getPlayerGridStartX() {
        int gridWidthPx = this.f_97732_.getPlayerGrid().getWidth() * CELL_SIZE;
        return this.f_97735_ + (this.f_97726_ - gridWidthPx) / 2;
    }

    private int getPlayerGridStartY() {
        return getPlayerTopPos() + 38;
    }

    private int getTabletX() {
        return this.f_97735_ + TABLET_X;
    }

    private int getTabletY(int id) {
        return this.f_97736_ + TABLET_Y + id * TABLET_STEP;
    }

    /**
     * Tablets start 122 px in and are 368-132 = 236 px wide, leaving a 10 px right margin.
     */
    private int getTabletWidth() {
        return this.f_97726_ - 132;
    }

    /**
     * While the superclass pass runs, the carried stack is swapped out for the empty stack so that
     * pass has nothing to draw at the cursor. It is put back right away, because the ghost preview
     * and the tooltips read it next. The 3D version is then drawn with the held rotation.
     */
    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        this.m_280273_(graphics);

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

        GridRenderer.renderGhostPreview(graphics, this.f_97732_.getPlayerGrid(), carried,
            inputHandler.getHeldRotation(), getPlayerGridStartX(), getPlayerGridStartY(), mouseX, mouseY, partialTicks,
            inputHandler.isDraggingGrid(), inputHandler.getDraggedCells(), inputHandler.getDragButton(), this.f_96547_);

        this.m_280072_(graphics, mouseX, mouseY);
    }

    /**
     * Grid tooltips know whether the hand is empty. Enchantment tooltips appear only when nothing
     * is carried, so they never cover an item being placed.
     */
    @Override
    protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) {
        super.m_280072_(graphics, mouseX, mouseY);

        GridRenderer.renderGridTooltip(graphics, this.f_96547_, this.f_97732_.getPlayerGrid(),
            getPlayerGridStartX(), getPlayerGridStartY(), mouseX, mouseY, this.f_97732_.m_142621_().m_41619_());

        if (this.f_97732_.m_142621_().m_41619_()) {
            workstationRenderer.renderEnchantmentTooltips(graphics, this.f_96547_, this.f_96541_, this.f_97732_,
                this.f_97735_, this.f_97736_, this.f_97726_, mouseX, mouseY);
        }
    }

    @Override
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        // Labels are not drawn; the background pass draws everything
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        // Animation clock: the local player's tick field plus the partial tick, or just the
        // partial tick when there is no player.
        float time = (float) (this.f_96541_.f_91074_ != null ? this.f_96541_.f_91074_.f_19797_ : 0) + partialTick;

        // 1. Sanctum panel with its starry backdrop
        int sanctumH = 170;
        workstationRenderer.renderEnchantmentSanctumPanel(graphics, this.f_96547_, this.f_97735_, this.f_97736_, this.f_97726_, sanctumH, time);
        // Stars fill the sanctum inset by 4 px on each side, from 26 px down, with height 170-30 =
        // 140.
        workstationRenderer.renderAstralStars(graphics, this.f_97735_ + 4, this.f_97736_ + 26, this.f_97726_ - 8, sanctumH - 30, time);

        // 2. Book dais (left)
        workstationRenderer.renderBookDais(graphics, this.bookModel, this.f_97735_ + 44, this.f_97736_ + 72, time, partialTick,
            this.oOpen, this.open, this.oFlip, this.flip);

        // 3. Pedestal with the item and lapis wells, joined by a leyline
        int itemX = this.f_97735_ + ITEM_WELL_X;
        int itemY = this.f_97736_ + ITEM_WELL_Y;
        int lapisX = this.f_97735_ + LAPIS_WELL_X;
        int lapisY = this.f_97736_ + LAPIS_WELL_Y;
        workstationRenderer.renderAlchemicalPedestal(graphics, this.f_96547_, itemX - 10, itemY - 12, 44, 92, time);
        // The leyline runs from the item well's bottom at top+91 (62+29) down to just above the
        // lapis well at top+103 (108-5).
        workstationRenderer.renderArcaneLeyline(graphics, itemX + 12, itemY + 29, lapisY - 5, time);
        workstationRenderer.renderSacredCrucible(graphics, this.f_97732_, itemX, itemY, time);
        workstationRenderer.renderCatalystWell(graphics, this.f_97732_, lapisX, lapisY, time);

        // 4. Bookshelf resonator (below the dais)
        workstationRenderer.renderBookshelfResonator(graphics, this.f_96547_, this.f_97732_, this.f_97735_ + 10, this.f_97736_ + 122, 68, 30, time);

        // 5. The three mystic tablets (enchantment options)
        for (int i = 0; i < 3; i++) {
            // The loop index is passed as the option number; clicks in m_6375_ use the same
            // rectangles.
            workstationRenderer.renderMysticTablet(graphics, this.f_96547_, this.f_96541_, this.f_97732_,
                getTabletX(), getTabletY(i), getTabletWidth(), TABLET_H, i, mouseX, mouseY, time);
        }

        // 6. Bottom player panel
        int playerTop = getPlayerTopPos();
        // 178 + 236 = 414, so the player panel ends exactly at the panel's bottom edge.
        int playerPanelHeight = 236;
        workstationRenderer.renderEnchantmentSanctumPanel(graphics, this.f_96547_, this.f_97735_, playerTop, this.f_97726_, playerPanelHeight, time);

        int pStartX = getPlayerGridStartX();
        int pStartY = getPlayerGridStartY();
        int pGridW = this.f_97732_.getPlayerGrid().getWidth() * CELL_SIZE;
        int pGridH = this.f_97732_.getPlayerGrid().getHeight() * CELL_SIZE;

        workstationRenderer.renderArcaneSidePillars(graphics, this.f_96547_, this.f_97735_, playerTop, this.f_97726_, pStartX, pStartY, pGridW, pGridH, time);

        GridRenderer.renderGridSection(graphics, this.f_97732_.getPlayerGrid(), pStartX, pStartY, mouseX, mouseY, time, partialTick,
            this.f_97732_.m_142621_().m_41619_(), this.f_96547_);

        // Hotbar tray below the player grid
        int hotbarStartX = this.f_97735_ + (this.f_97726_ - 216) / 2;
        // 38 is the grid offset, 144 is six 24 px rows and 14 is the gap. That puts the hotbar at
        // playerTop+196 and its tray bottom at top+374+30 = top+404, inside the 414 panel. The
        // offset does not read the grid's height.
        int hotbarY = playerTop + 38 + 144 + 14;

        // Five fills, each one pixel inside the one before, form a layered border around the 216
        // px row of wells.
        graphics.m_280509_(hotbarStartX - 6, hotbarY - 6, hotbarStartX + 216 + 6, hotbarY + 30, 0x95000000);
        graphics.m_280509_(hotbarStartX - 5, hotbarY - 5, hotbarStartX + 216 + 5, hotbarY + 29, 0xFF080410);
        graphics.m_280509_(hotbarStartX - 4, hotbarY - 4, hotbarStartX + 216 + 4, hotbarY + 28, 0xFF351A5A);
        graphics.m_280509_(hotbarStartX - 3, hotbarY - 3, hotbarStartX + 216 + 3, hotbarY + 27, 0xFF75FFF0);
        graphics.m_280509_(hotbarStartX - 2, hotbarY - 2, hotbarStartX + 216 + 2, hotbarY + 26, 0xFF0D0618);

        for (int i = 0; i < 9; i++) {
            GuiRenderUtils.renderSlotWell(graphics, hotbarStartX + i * 24, hotbarY, 24, 24);
        }

        // The four screws sit on the tray's corners, offset to line up with the 1 px frame.
        workstationRenderer.renderDiamondScrew(graphics, hotbarStartX - 5, hotbarY - 5);
        workstationRenderer.renderDiamondScrew(graphics, hotbarStartX + 216 + 1, hotbarY - 5);
        workstationRenderer.renderDiamondScrew(graphics, hotbarStartX - 5, hotbarY + 25);
        workstationRenderer.renderDiamondScrew(graphics, hotbarStartX + 216 + 1, hotbarY + 25);

        workstationRenderer.renderArcaneHotbarFlanks(graphics, this.f_96547_, this.f_96541_, this.f_97732_, this.f_97735_, hotbarStartX, hotbarY, this.f_97726_, time);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Mystic tablet clicks: enchant with option i
        if (button == 0 && this.f_96541_ != null && this.f_96541_.f_91074_ != null) {
            int tabX = getTabletX();
            int tabW = getTabletWidth();
            for (int i = 0; i < 3; i++) {
                int tabY = getTabletY(i);
                if (mouseX >= tabX && mouseX < tabX + tabW && mouseY >= tabY && mouseY < tabY + TABLET_H) {
                    if (this.f_97732_.m_6366_(this.f_96541_.f_91074_, i)) {
                        this.f_96541_.f_91072_.m_105208_(this.f_97732_.f_38840_, i);
                        return true;
                    }
                }
            }
        }

        int startX = getPlayerGridStartX();
        int startY = getPlayerGridStartY();
        // The grid origin is recomputed on every event, because it depends on the current panel
        // position.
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
        // The handler also gets the screen size; keys it does not consume reach the superclass.
        if (inputHandler.handleKeyPress(keyCode, this.f_97732_.getPlayerGrid(), this.f_97732_.m_142621_(),
            startX, startY, this.f_96543_, this.f_96544_)) {
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }
}
