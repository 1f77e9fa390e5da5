/*
 * Draws the anvil screen as a 340×374 panel with a rename box and the player's item grid. Text
 * typed in the box goes to the menu's setItemName, and the server gets a PacketAnvilRename only if
 * the menu accepts the name. The screen passes itself to the menu as a ContainerListener in
 * m_7856_ and removes itself in m_7861_, so m_7934_ can refill the box when slot 0 changes. Each
 * frame hides the carried stack from the superclass render, then restores it and draws it through
 * GridRenderer using the rotation held by inputHandler. Mouse and key events go to the name box
 * first, then inputHandler, then the superclass.
 */
package com.lorderen.client.gui;

import com.lorderen.client.gui.common.AdaptiveGuiScaler;
import com.lorderen.client.gui.common.GridInputHandler;
import com.lorderen.client.gui.common.GridRenderer;
import com.lorderen.client.gui.common.GuiRenderUtils;
import com.lorderen.client.gui.theme.AnvilWorkstationRenderer;
import com.lorderen.client.gui.theme.ForgePylonRenderer;
import com.lorderen.menu.TopologicalAnvilMenu;
import com.lorderen.network.ModNetwork;
import com.lorderen.network.PacketAnvilRename;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerListener;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class TopologicalAnvilScreen extends AbstractContainerScreen<TopologicalAnvilMenu> implements ContainerListener {

    /**
     * Pixel size of one grid cell: grid width and height in pixels are cell counts times this, and
     * the nine hotbar wells are spaced at this pitch (9 × 24 = 216).
     */
    public static final int CELL_SIZE = 24;
    /**
     * Keeps drag and rotation state between events; the same instance feeds the click handlers,
     * the ghost preview and the carried-item drawing, so all three use one rotation.
     */
    private final GridInputHandler inputHandler = new GridInputHandler();

    /**
     * Stays null until m_7856_ builds it, which is why the tick, slot and input handlers check it
     * first.
     */
    private EditBox name;

    public TopologicalAnvilScreen(TopologicalAnvilMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        // Panel width and height in pixels, used both for centering in m_7856_ and for the scale
        // adjustment.
        this.f_97726_ = 340;
        this.f_97727_ = 374;
    }

    @Override
    protected void m_7856_() {
        // Runs before super so the superclass already sees the adjusted scale; m_7861_ undoes it
        // with restoreScale.
        AdaptiveGuiScaler.adjustScale(this.f_96541_, this, this.f_97726_, this.f_97727_);
        super.m_7856_();
        this.f_97732_.m_38893_(this);
        // Centers the panel, clamped at 0 so a screen narrower or shorter than the panel pins it
        // to the edge. Example: width 427 gives (427 − 340) / 2 = 43; width 300 gives −20, which
        // becomes 0.
        this.f_97735_ = Math.max(0, (this.f_96543_ - this.f_97726_) / 2);
        this.f_97736_ = Math.max(0, (this.f_96544_ - this.f_97727_) / 2);

        // Item naming input box
        int renameX = this.f_97735_ + 64;
        // The box sits 64 px right of and 40 px below the panel corner, and is 184×14 px.
        int renameY = this.f_97736_ + 40;
        int renameW = 184;
        int renameH = 14;

        this.name = new EditBox(this.f_96547_, renameX, renameY, renameW, renameH, Component.m_237115_("container.repair"));
        this.name.m_94190_(false);
        this.name.m_94202_(-1);
        this.name.m_94205_(-1);
        this.name.m_94182_(false);
        this.name.m_94199_(50);
        // Each text change goes through onNameChanged, which decides whether anything reaches the
        // menu or the server.
        this.name.m_94151_(this::onNameChanged);
        this.name.m_94144_("");
        this.m_7787_(this.name);
        this.m_264313_(this.name);
        // Starts with this flag off; m_7934_ turns it on only when slot 0 holds a non-empty stack.
        this.name.m_94186_(false);
    }

    @Override
    public void m_7861_() {
        super.m_7861_();
        // Matches the m_38893_ call in m_7856_, so a closed screen stops getting slot callbacks.
        this.f_97732_.m_38943_(this);
        AdaptiveGuiScaler.restoreScale(this.f_96541_);
    }

    @Override
    public void m_6574_(Minecraft minecraft, int width, int height) {
        // The text is read before m_6575_ and written back afterwards, because m_7856_ builds a
        // new box with empty text whenever it runs.
        String s = this.name.m_94155_();
        this.m_6575_(minecraft, width, height);
        this.name.m_94144_(s);
    }

    /**
     * Does nothing when the input slot is empty. If the stack's m_41788_ is false and the text
     * equals its m_41786_ string, it sends "" instead. Example: an item shown by its default name,
     * left as is, reaches setItemName as "".
     */
    private void onNameChanged(String newName) {
        Slot slot = this.f_97732_.m_38853_(TopologicalAnvilMenu.INPUT_SLOT);
        if (slot.m_6657_()) {
            String s = newName;
            if (!slot.m_7993_().m_41788_() && newName.equals(slot.m_7993_().m_41786_().getString())) {
                s = "";
            }

            // The server hears only names that setItemName accepted; a false return sends no
            // packet.
            if (this.f_97732_.setItemName(s)) {
                ModNetwork.sendToServer(new PacketAnvilRename(s));
            }
        }
    }

    @Override
    public void m_181908_() {
        super.m_181908_();
        if (this.name != null) {
            // The null check covers ticks that arrive before m_7856_ has created the box.
            this.name.m_94120_();
        }
    }

    // ContainerListener implementation
    @Override
    public void m_7934_(AbstractContainerMenu containerToSend, int dataSlotIndex, ItemStack stack) {
        // Only slot index 0 drives the box. An empty stack clears the text and turns the flag off;
        // otherwise the text becomes the stack's display name and the flag turns on.
        if (dataSlotIndex == 0 && this.name != null) {
            this.name.m_94144_(stack.m_41619_() ? "" : stack.m_41786_().getString());
            this.name.m_94186_(!stack.m_41619_());
            this.m_7522_(this.name);
        }
    }

    @Override
    public void m_142153_(AbstractContainerMenu containerToSend, int dataSlotIndex, int value) {
    }

    /**
     * The lower panel starts 138 px down, leaving 8 px below the 130 px top panel drawn in
     * m_7286_.
     */
    private int getPlayerTopPos() {
        return this.f_97736_ + 138;
    }

    /**
     * Centers the grid horizontally. Example: a grid 9 cells wide is 216 px, so it starts (340 −
     * 216) / 2 = 62 px right of the panel edge.
     */
    private int getPlayerGridStartX() {
        int gridWidthPx = this.f_97732_.getPlayerGrid().getWidth() * CELL_SIZE;
        return this.f_97735_ + (this.f_97726_ - gridWidthPx) / 2;
    }

    /**
     * 38 px below the lower panel's top, which clears the 32 px header box drawn at playerTop + 3.
     */
    private int getPlayerGridStartY() {
        return getPlayerTopPos() + 38;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);

        // While super draws, the carried stack is swapped for the empty stack so the default
        // cursor item is not drawn. It is put back at once so the grid calls below still see it.
        ItemStack carried = this.f_97732_.m_142621_();
        boolean is3DCarried = !carried.m_41619_();
        if (is3DCarried) {
            this.f_97732_.m_142503_(ItemStack.f_41583_);
        }

        super.m_88315_(graphics, mouseX, mouseY, partialTick);

        if (is3DCarried) {
            this.f_97732_.m_142503_(carried);
        }

        // Animation clock: f_19797_ plus partialTick, or 0 when either f_96541_ or its f_91074_ is
        // null.
        float time = this.f_96541_ != null && this.f_96541_.f_91074_ != null ? this.f_96541_.f_91074_.f_19797_ + partialTick : 0f;
        int startX = getPlayerGridStartX();
        int startY = getPlayerGridStartY();

        // Let GridRenderer draw the player grid section
        GridRenderer.renderGridSection(graphics, this.f_97732_.getPlayerGrid(), startX, startY, mouseX, mouseY, time, partialTick, !is3DCarried, this.f_96547_);

        // Render ghost preview highlights for the carried item
        GridRenderer.renderGhostPreview(graphics, this.f_97732_.getPlayerGrid(), carried, inputHandler.getHeldRotation(), startX, startY, mouseX, mouseY, partialTick,
                inputHandler.isDraggingGrid(), inputHandler.getDraggedCells(), inputHandler.getDragButton(), this.f_96547_);

        if (is3DCarried) {
            GridRenderer.renderCarried3DItem(graphics, carried, inputHandler.getHeldRotation(), mouseX, mouseY, this.f_96547_);
        }

        // Tooltips are drawn last so they sit above the grid, the preview and the carried item.
        this.m_280072_(graphics, mouseX, mouseY);
    }

    @Override
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        // Suppress default container text
    }

    @Override
    protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) {
        super.m_280072_(graphics, mouseX, mouseY);
        int startX = getPlayerGridStartX();
        int startY = getPlayerGridStartY();
        // The last argument tells the tooltip whether the cursor is empty.
        GridRenderer.renderGridTooltip(graphics, this.f_96547_, this.f_97732_.getPlayerGrid(), startX, startY, mouseX, mouseY, this.f_97732_.m_142621_().m_41619_());
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        float time = this.f_96541_ != null && this.f_96541_.f_91074_ != null ? this.f_96541_.f_91074_.f_19797_ + partialTick : 0f;

        // 1. Top forge/smithy header panel (Anvil Workstation)
        int topPanelH = 130;
        // Top panel is 130 px tall; the player panel starts at +138 (see getPlayerTopPos).
        GuiRenderUtils.renderForgePanel(graphics, this.f_97735_, this.f_97736_, this.f_97726_, topPanelH);

        // Delegate to AnvilWorkstationRenderer to draw background workstation contents
        AnvilWorkstationRenderer.renderWorkstationBench(graphics, this.f_97735_, this.f_97736_, this.f_97726_, topPanelH, time, mouseX, mouseY, partialTick,
                this.name, this.f_96547_, this.f_97732_, this.f_96541_);

        // 2. Lower player inventory panel (Forge Grid section)
        int playerTop = getPlayerTopPos();
        int playerPanelHeight = 236;
        GuiRenderUtils.renderForgePanel(graphics, this.f_97735_, playerTop, this.f_97726_, playerPanelHeight);

        // Player grid header box
        AnvilWorkstationRenderer.renderAnvilGridHeader(graphics, this.f_97735_ + 5, playerTop + 3, this.f_97726_ - 10, 32, time);

        // Player grid sidewalls and pylons
        int pStartX = getPlayerGridStartX();
        int pStartY = getPlayerGridStartY();
        // Pillar placement needs the grid's pixel size: cell counts times CELL_SIZE.
        int pGridW = this.f_97732_.getPlayerGrid().getWidth() * CELL_SIZE;
        int pGridH = this.f_97732_.getPlayerGrid().getHeight() * CELL_SIZE;
        ForgePylonRenderer.renderSidePillars(graphics, this.f_97735_, playerTop, pStartX, pStartY, pGridW, pGridH, this.f_97726_, time);

        // 3. Hotbar tray
        int hotbarStartX = this.f_97735_ + (this.f_97726_ - 216) / 2;
        // 216 px fits nine CELL_SIZE wells, centered the same way as the grid: (340 − 216) / 2 =
        // 62 px in.
        int hotbarY = playerTop + 38 + 144 + 14;

        // Hotbar decorative full-panel border frame
        graphics.m_280509_(hotbarStartX - 6, hotbarY - 6, hotbarStartX + 216 + 6, hotbarY + 30, 0x95000000);
        graphics.m_280509_(hotbarStartX - 5, hotbarY - 5, hotbarStartX + 216 + 5, hotbarY + 29, 0xFF080604);
        graphics.m_280509_(hotbarStartX - 4, hotbarY - 4, hotbarStartX + 216 + 4, hotbarY + 28, 0xFF2A1C10);
        graphics.m_280509_(hotbarStartX - 3, hotbarY - 3, hotbarStartX + 216 + 3, hotbarY + 27, 0xFF4A341E);
        graphics.m_280509_(hotbarStartX - 2, hotbarY - 2, hotbarStartX + 216 + 2, hotbarY + 26, 0xFF140D08);

        // Highlight lines along top and bottom borders
        graphics.m_280509_(hotbarStartX - 3, hotbarY - 4, hotbarStartX + 216 + 3, hotbarY - 3, 0xFFFFDF88);
        graphics.m_280509_(hotbarStartX - 3, hotbarY + 27, hotbarStartX + 216 + 3, hotbarY + 28, 0xFFC4A46C);

        // Only the wells are drawn here; the slots' items are drawn by the superclass.
        for (int i = 0; i < 9; i++) {
            int hx = hotbarStartX + i * CELL_SIZE;
            GuiRenderUtils.renderSlotWell(graphics, hx, hotbarY, CELL_SIZE, CELL_SIZE);
        }

        // Brass screws at the corners
        GuiRenderUtils.renderBrassScrew(graphics, hotbarStartX - 5, hotbarY - 5);
        GuiRenderUtils.renderBrassScrew(graphics, hotbarStartX + 216 + 1, hotbarY - 5);
        GuiRenderUtils.renderBrassScrew(graphics, hotbarStartX - 5, hotbarY + 25);
        GuiRenderUtils.renderBrassScrew(graphics, hotbarStartX + 216 + 1, hotbarY + 25);

        // Draw flanks beside hotbar
        AnvilWorkstationRenderer.renderHotbarFlanks(graphics, this.f_97735_, hotbarStartX, hotbarY, this.f_97726_, time);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // The name box gets clicks first, so a click inside it never reaches the grid or the
        // slots.
        if (this.name != null && this.name.m_6375_(mouseX, mouseY, button)) {
            return true;
        }
        int startX = getPlayerGridStartX();
        int startY = getPlayerGridStartY();
        // A true return from the grid handler skips the superclass's slot click handling.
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
        if (this.name != null && this.name.m_7933_(keyCode, scanCode, modifiers)) return true;
        // While both of these flags hold on the box, every key except code 256 is consumed, so
        // typing cannot trigger rotation or superclass shortcuts.
        if (this.name != null && this.name.m_93696_() && this.name.m_94204_()) {
            if (keyCode != 256) {
                return true;
            }
        }
        // Rotation is tried only after the name box has declined the key.
        if (inputHandler.handleRotationKey(keyCode, this.f_97732_.m_142621_())) {
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean m_5534_(char codePoint, int modifiers) {
        // Typed characters go to the box first, and reach the superclass only if it declines them.
        if (this.name != null && this.name.m_5534_(codePoint, modifiers)) return true;
        return super.m_5534_(codePoint, modifiers);
    }
}
