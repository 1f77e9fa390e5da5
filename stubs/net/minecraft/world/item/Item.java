// Stand-in for Minecraft (host): an item type.
package net.minecraft.world.item;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class Item implements ItemLike {
    private final Holder.Reference<Item> holder = new Holder.Reference<>(this);
    private final int maxStackSize;
    private final int maxDamage;
    private final boolean edible;

    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
        this.edible = properties.edible;
    }

    public Item m_5456_() { return this; }

    /** builtInRegistryHolder */
    public Holder.Reference<Item> m_204114_() { return holder; }

    public int m_41459_() { return maxStackSize; }
    public int m_41462_() { return maxDamage; }
    public boolean m_41465_() { return maxDamage > 0; }
    public boolean m_41472_() { return edible; }

    /** isEnchantable: a single damageable item */
    public boolean m_8120_(ItemStack stack) { return maxStackSize == 1 && m_41465_(); }

    /**
     * Only ':' becomes '.' here; the game's description id also turns '/' into '.'.
     */
    public String m_5524_() {
        return "item." + net.minecraft.core.registries.BuiltInRegistries.f_257033_.m_7981_(this).toString().replace(':', '.');
    }

    /** getName */
    public Component m_7626_(ItemStack stack) { return Component.m_237115_(m_5524_()); }

    /** isValidRepairItem: no repair material unless an item says so */
    public boolean m_6832_(ItemStack stack, ItemStack repairWith) { return false; }

    /** onCraftedBy */
    public void m_7836_(ItemStack stack, net.minecraft.world.level.Level level, net.minecraft.world.entity.player.Player player) {}


    /**
     * The game's item prints only the id's path, not the namespace.
     */
    @Override
    public String toString() { return String.valueOf(net.minecraft.core.registries.BuiltInRegistries.f_257033_.m_7981_(this)); }

    /**
     * Stacking after durability is set passes here; the game throws.
     */
    public static class Properties {
        int maxStackSize = 64;
        int maxDamage;
        boolean edible;

        /** stacksTo */
        public Properties m_41487_(int size) { maxStackSize = size; return this; }

        /** durability: a damageable item stacks to one */
        public Properties m_41503_(int damage) { maxDamage = damage; maxStackSize = 1; return this; }

        /** Stand-in for food(FoodProperties): the item can be eaten. */
        public Properties edible() { edible = true; return this; }
    }
}
