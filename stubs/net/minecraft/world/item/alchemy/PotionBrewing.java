// Stand-in for Minecraft (host): brewing mixes on the potion id in a bottle's "Potion" tag.
package net.minecraft.world.item.alchemy;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class PotionBrewing {
    private record Mix(String from, Item ingredient, String to) {}

    private static final List<Mix> MIXES = new ArrayList<>();

    /** Stand-in for the game's mix table: a test adds the mixes it brews. */
    public static void addMix(String fromPotion, Item ingredient, String toPotion) {
        MIXES.add(new Mix(fromPotion, ingredient, toPotion));
    }

    /** isIngredient */
    public static boolean m_43506_(ItemStack stack) {
        return MIXES.stream().anyMatch(m -> stack.m_150930_(m.ingredient()));
    }

    /** hasMix */
    public static boolean m_43508_(ItemStack potion, ItemStack ingredient) {
        return find(potion, ingredient) != null;
    }

    /** mix: the brewed bottle, or the bottle unchanged */
    public static ItemStack m_43529_(ItemStack ingredient, ItemStack potion) {
        Mix mix = find(potion, ingredient);
        if (mix == null) return potion;
        ItemStack out = potion.m_41777_();
        out.m_41784_().m_128359_("Potion", mix.to());
        return out;
    }

    private static Mix find(ItemStack potion, ItemStack ingredient) {
        if (potion.m_41619_()) return null;
        String id = potion.m_41782_() ? potion.m_41783_().m_128461_("Potion") : "";
        for (Mix m : MIXES) if (m.from().equals(id) && ingredient.m_150930_(m.ingredient())) return m;
        return null;
    }
}
