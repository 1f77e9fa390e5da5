/*
 * Holds one Curios slot as listed for a player: the slot type identifier, the index within that
 * type, a stored stack and a label. The constructor settles the stored stack once, and isEmpty
 * reports on that stored value rather than on the live slot.
 */
package com.lorderen.compat.curios;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class CurioSlotInfo {
    private final String identifier;
    private final int slotIndex;
    private final ItemStack stack;
    private final Component displayName;

    public CurioSlotInfo(String identifier, int slotIndex, ItemStack stack, Component displayName) {
        this.identifier = identifier;
        this.slotIndex = slotIndex;
        // A null stack, or one for which m_41619_ is true, is stored as ItemStack.f_41583_; any
        // other stack is stored as the result of m_41777_.
        this.stack = stack == null || stack.m_41619_() ? ItemStack.f_41583_ : stack.m_41777_();
        this.displayName = displayName;
    }

    public String getIdentifier() {
        return identifier;
    }

    public int getSlotIndex() {
        return slotIndex;
    }

    public ItemStack getStack() {
        return stack;
    }

    public Component getDisplayName() {
        return displayName;
    }

    public boolean isEmpty() {
        return stack.m_41619_();
    }
}
