// Stand-in for Minecraft (host): an enchantment; a test registers its own in BuiltInRegistries.f_256876_.
package net.minecraft.world.item.enchantment;

import java.util.function.Predicate;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;

import net.minecraft.world.item.ItemStack;

/**
 * Unlike the game, getMinCost gives 1, not 11, at level 1, and isCompatibleWith accepts itself.
 */
public class Enchantment {
    public enum Rarity { COMMON, UNCOMMON, RARE, VERY_RARE }

    private final Rarity rarity;
    private final int maxLevel;
    private final boolean curse;
    private final Predicate<ItemStack> canEnchant;

    public Enchantment(Rarity rarity, int maxLevel, boolean curse, Predicate<ItemStack> canEnchant) {
        this.rarity = rarity;
        this.maxLevel = maxLevel;
        this.curse = curse;
        this.canEnchant = canEnchant;
    }

    /** getRarity */
    public Rarity m_44699_() { return rarity; }

    /** getMaxLevel */
    public int m_6586_() { return maxLevel; }

    /** isCurse */
    public boolean m_6589_() { return curse; }

    /** isTreasureOnly: the stand-in's curses are the treasure enchantments */
    public boolean m_6591_() { return curse; }

    /** canEnchant */
    public boolean m_6081_(ItemStack stack) { return canEnchant.test(stack); }

    /** isCompatibleWith: two different enchantments go together */
    public boolean m_44695_(Enchantment other) { return true; }

    /** getMinCost: the enchanting level from which this level can be rolled */
    public int m_6183_(int level) { return 1 + (level - 1) * 10; }

    /** getFullname: the enchantment's id and level, as plain text */
    public Component m_44700_(int level) {
        return Component.m_237113_(BuiltInRegistries.f_256876_.m_7981_(this) + " " + level);
    }
}
