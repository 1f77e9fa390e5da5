// Stand-in for Minecraft (host): a screen over a menu. Hit-tests the menu's slots (16 x 16 at slot x/y from
// leftPos/topPos) and sends slot clicks through the game mode, as the game does; drawing does nothing.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen implements MenuAccess<T> {
    protected final T f_97732_;
    protected int f_97726_ = 176;
    protected int f_97727_ = 166;
    protected int f_97735_;
    protected int f_97736_;
    protected Slot f_97734_;

    public AbstractContainerScreen(T menu, Inventory playerInventory, Component title) {
        super(title);
        this.f_97732_ = menu;
    }

    @Override public T m_6262_() { return f_97732_; }

    @Override
    protected void m_7856_() {
        this.f_97735_ = (this.f_96543_ - this.f_97726_) / 2;
        this.f_97736_ = (this.f_96544_ - this.f_97727_) / 2;
    }

    protected abstract void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {}

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_7286_(graphics, partialTick, mouseX, mouseY);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        this.f_97734_ = m_97744_(mouseX, mouseY);
        m_280003_(graphics, mouseX, mouseY);
    }

    protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) {
        if (f_97732_.m_142621_().m_41619_() && f_97734_ != null && f_97734_.m_6657_()) {
            graphics.m_280153_(this.f_96547_, f_97734_.m_7993_(), mouseX, mouseY);
        }
    }

    /** findSlot: the active slot whose 16 x 16 box (1 pixel margin) is under the mouse. */
    protected Slot m_97744_(double mouseX, double mouseY) {
        for (Slot slot : f_97732_.f_38839_) {
            if (slot.m_6659_() && m_6774_(slot.f_40220_, slot.f_40221_, 16, 16, mouseX, mouseY)) return slot;
        }
        return null;
    }

    protected boolean m_6774_(int x, int y, int width, int height, double mouseX, double mouseY) {
        double mx = mouseX - f_97735_, my = mouseY - f_97736_;
        return mx >= x - 1 && mx < x + width + 1 && my >= y - 1 && my < y + height + 1;
    }

    protected boolean m_7467_(double mouseX, double mouseY, int left, int top, int button) {
        return mouseX < left || mouseY < top || mouseX >= left + f_97726_ || mouseY >= top + f_97727_;
    }

    /** mouseClicked: widgets first, then a slot (shift = quick move), or outside the image (-999: throw the carried stack). */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (super.m_6375_(mouseX, mouseY, button)) return true;
        // Other buttons are consumed and ignored here; in creative the game uses the middle button
        // to clone a stack. It also drags a carried stack across slots and collects on
        // double-click, and this stub does neither.
        if (button != 0 && button != 1) return true;
        Slot slot = m_97744_(mouseX, mouseY);
        if (slot != null) {
            m_6597_(slot, slot.f_40219_, button, m_96638_() ? ClickType.QUICK_MOVE : ClickType.PICKUP);
        } else if (m_7467_(mouseX, mouseY, f_97735_, f_97736_, button)) {
            m_6597_(null, -999, button, ClickType.PICKUP);
        }
        return true;
    }

    protected void m_6597_(Slot slot, int slotId, int button, ClickType type) {
        if (slot != null) slotId = slot.f_40219_;
        this.f_96541_.f_91072_.m_171799_(f_97732_.f_38840_, slotId, button, type, this.f_96541_.f_91074_);
    }

    /** keyPressed: Escape or the inventory key closes; keys are consumed. */
    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (super.m_7933_(keyCode, scanCode, modifiers)) return true;
        // Besides the inventory key, the game handles the hotbar number keys, the drop key and
        // pick-block on the hovered slot; this stub only closes.
        if (this.f_96541_.f_91066_.f_92092_.m_90832_(keyCode, scanCode)) m_7379_();
        return true;
    }

    @Override
    public void m_86600_() {
        // The game also closes the container when the player is dead or removed; this stub only
        // checks for null.
        if (this.f_96541_.f_91074_ != null) m_181908_();
    }

    protected void m_181908_() {}

    @Override
    public void m_7379_() {
        this.f_96541_.f_91074_.m_6915_();
        super.m_7379_();
    }

    @Override
    public void m_7861_() {
        if (this.f_96541_.f_91074_ != null) f_97732_.m_6877_(this.f_96541_.f_91074_);
    }
}
