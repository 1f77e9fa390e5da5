// Stand-in for Minecraft (host): advancement triggers, which do nothing here.
package net.minecraft.advancements;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class CriteriaTriggers {
    /** ENCHANTED_ITEM */
    public static final EnchantedItemTrigger f_10575_ = new EnchantedItemTrigger();

    public static class EnchantedItemTrigger {
        /** trigger */
        public void m_27668_(ServerPlayer player, ItemStack stack, int levels) {
        }
    }
}
