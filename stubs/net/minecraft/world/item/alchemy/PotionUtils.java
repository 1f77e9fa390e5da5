// Stand-in for Minecraft (host): the effects of the potion named by a stack's "Potion" tag.
package net.minecraft.world.item.alchemy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;

public class PotionUtils {
    private static final Map<String, List<MobEffectInstance>> POTIONS = new HashMap<>();

    /** Stand-in for the potion registry: a test names a potion and its effects. */
    public static void registerPotion(String id, MobEffectInstance... effects) {
        POTIONS.put(id, List.of(effects));
    }

    /** getMobEffects */
    public static List<MobEffectInstance> m_43547_(ItemStack stack) {
        String id = stack.m_41782_() ? stack.m_41783_().m_128461_("Potion") : "";
        return POTIONS.getOrDefault(id, List.of());
    }
}
