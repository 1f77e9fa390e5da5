// Stand-in for Minecraft (host): a book holding stored enchantments in its tag.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.enchantment.EnchantmentInstance;

public class EnchantedBookItem extends Item {
    public EnchantedBookItem(Properties properties) {
        super(properties);
    }

    /** getEnchantments: the stored enchantments list */
    public static ListTag m_41163_(ItemStack stack) {
        return stack.m_41782_() ? stack.m_41783_().m_128437_("StoredEnchantments", 10) : new ListTag();
    }

    /** addEnchantment */
    public static void m_41153_(ItemStack stack, EnchantmentInstance instance) {
        // Always appends, unlike Minecraft, which updates an existing entry for the same
        // enchantment to the higher level.
        ListTag list = m_41163_(stack);
        CompoundTag entry = new CompoundTag();
        entry.m_128359_("id", BuiltInRegistries.f_256876_.m_7981_(instance.f_44947_).toString());
        entry.m_128405_("lvl", instance.f_44948_);
        list.add(entry);
        stack.m_41784_().m_128365_("StoredEnchantments", list);
    }
}
