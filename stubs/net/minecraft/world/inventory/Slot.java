// Stand-in for Minecraft (host): one place of a container shown by a menu.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Slot {
    private final int slot;
    public final Container f_40218_;
    /** index in the menu */
    public int f_40219_;
    public final int f_40220_;
    public final int f_40221_;

    public Slot(Container container, int slot, int x, int y) {
        this.f_40218_ = container;
        this.slot = slot;
        this.f_40220_ = x;
        this.f_40221_ = y;
    }


    public ItemStack m_7993_() { return f_40218_.m_8020_(slot); }

    public boolean m_6657_() { return !m_7993_().m_41619_(); }

    /** set */
    public void m_5852_(ItemStack stack) {
        f_40218_.m_6836_(slot, stack);
        m_6654_();
    }

    /** setByPlayer */
    public void m_269060_(ItemStack stack) { m_5852_(stack); }

    /** setChanged */
    public void m_6654_() { f_40218_.m_6596_(); }

    /** remove */
    public ItemStack m_6201_(int amount) { return f_40218_.m_7407_(slot, amount); }

    /** mayPlace */
    public boolean m_5857_(ItemStack stack) { return true; }

    /** mayPickup */
    public boolean m_8010_(Player player) { return true; }

    /** isActive */
    public boolean m_6659_() { return true; }

    /** getMaxStackSize */
    public int m_6641_() { return f_40218_.m_6893_(); }

    /** getMaxStackSize for a stack */
    public int m_5866_(ItemStack stack) { return Math.min(m_6641_(), stack.m_41741_()); }

    /** onTake */
    public void m_142406_(Player player, ItemStack stack) { m_6654_(); }

    /** onQuickCraft: hook for slots that count what a shift-click made */
    public void m_40234_(ItemStack now, ItemStack before) {
    }

    /** safeInsert: places up to amount of stack here; returns what is left of it */
    public ItemStack m_150659_(ItemStack stack, int amount) {
        if (stack.m_41619_() || !m_5857_(stack)) return stack;
        ItemStack here = m_7993_();
        int n = Math.min(Math.min(amount, stack.m_41613_()), m_5866_(stack) - here.m_41613_());
        if (n <= 0) return stack;
        if (here.m_41619_()) {
            m_5852_(stack.m_41620_(n));
        } else if (ItemStack.m_150942_(here, stack)) {
            stack.m_41774_(n);
            here.m_41769_(n);
            m_5852_(here);
        }
        return stack;
    }

    /** safeTake: takes up to amount out, calling onTake */
    public ItemStack m_150647_(int amount, int limit, Player player) {
        if (!m_8010_(player)) return ItemStack.f_41583_;
        // Unlike Minecraft, there is no allowModification check, so a partial take is never
        // refused.
        ItemStack taken = m_6201_(Math.min(amount, limit));
        if (!taken.m_41619_()) {
            if (m_7993_().m_41619_()) m_5852_(ItemStack.f_41583_);
            m_142406_(player, taken);
        }
        return taken;
    }
}
