// Stand-in for Minecraft (host): reads and writes enchantments, and rolls the enchanting table.
package net.minecraft.world.item.enchantment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class EnchantmentHelper {
    private static String key(ItemStack stack) {
        return stack.m_150930_(Items.f_42690_) ? "StoredEnchantments" : "Enchantments";
    }

    /** getEnchantments: {id, lvl} entries of the item's list (stored ones for an enchanted book) */
    public static Map<Enchantment, Integer> m_44831_(ItemStack stack) {
        Map<Enchantment, Integer> out = new LinkedHashMap<>();
        if (!stack.m_41782_()) return out;
        ListTag list = stack.m_41783_().m_128437_(key(stack), 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.m_128728_(i);
            Enchantment e = BuiltInRegistries.f_256876_.m_7745_(ResourceLocation.m_135820_(entry.m_128461_("id")));
            if (e != null) out.put(e, entry.m_128451_("lvl"));
        }
        return out;
    }

    /** setEnchantments: replaces the item's list */
    public static void m_44865_(Map<Enchantment, Integer> enchantments, ItemStack stack) {
        ListTag list = new ListTag();
        enchantments.forEach((e, lvl) -> {
            CompoundTag entry = new CompoundTag();
            entry.m_128359_("id", BuiltInRegistries.f_256876_.m_7981_(e).toString());
            entry.m_128405_("lvl", lvl);
            list.add(entry);
        });
        if (!list.isEmpty()) {
            stack.m_41784_().m_128365_(key(stack), list);
        } else if (stack.m_41782_()) {
            stack.m_41783_().m_128473_(key(stack));
        }
    }

    /** hasBindingCurse: the item carries minecraft:binding_curse */
    public static boolean m_44920_(ItemStack stack) {
        return m_44831_(stack).keySet().stream().anyMatch(e -> "minecraft:binding_curse".equals(BuiltInRegistries.f_256876_.m_7981_(e).toString()));
    }

    /** getEnchantmentCost: the level asked by table row 0, 1 or 2; more bookshelves, dearer rows */
    public static int m_220287_(RandomSource random, int row, int bookshelves, ItemStack stack) {
        if (!stack.m_41792_()) return 0;
        int shelves = Math.min(bookshelves, 15);
        // With 15 shelves, top is at least 30, so rows 0, 1 and 2 ask at least 10, 20 and 30. The
        // game works otherwise: it adds half the shelves and a random share of them to its roll,
        // and gives row 0 a third of it and row 1 two thirds plus one.
        int top = Math.max(1 + random.m_188503_(8) + shelves, shelves * 2);
        return Math.max(row + 1, top * (row + 1) / 3);
    }

    /** selectEnchantment: one enchantment the item takes at the highest level the cost reaches, then maybe more */
    public static List<EnchantmentInstance> m_220297_(RandomSource random, ItemStack stack, int cost, boolean treasure) {
        boolean book = stack.m_150930_(Items.f_42517_);
        List<EnchantmentInstance> candidates = new ArrayList<>();
        for (Enchantment e : BuiltInRegistries.f_256876_.values()) {
            if ((e.m_6591_() && !treasure) || !(book || e.m_6081_(stack))) continue;
            for (int lvl = e.m_6586_(); lvl >= 1; lvl--) {
                if (e.m_6183_(lvl) <= cost) {
                    candidates.add(new EnchantmentInstance(e, lvl));
                    break;
                }
            }
        }
        List<EnchantmentInstance> chosen = new ArrayList<>();
        // Picks are uniform here, and a level counts once the cost reaches its minimum; the game
        // weights picks by rarity and first shifts the cost by the item's enchantability and a
        // random bonus.
        while (!candidates.isEmpty() && (chosen.isEmpty() || random.m_188503_(50) < cost)) {
            EnchantmentInstance pick = candidates.remove(random.m_188503_(candidates.size()));
            chosen.add(pick);
            candidates.removeIf(c -> !c.f_44947_.m_44695_(pick.f_44947_));
            cost /= 2;
        }
        return chosen;
    }
}
