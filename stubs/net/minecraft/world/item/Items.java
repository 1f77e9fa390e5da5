// Stand-in for Minecraft (host): the vanilla item constants the mod names, each registered as "minecraft:<field>".
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * Every constant is an item with default properties, stacking to 64 with no durability, except the
 * potion and enchanted book items, which stack to one; wherever the game's own item of the same id
 * differs in stack size, durability or edibility, this stub differs too.
 */
public class Items {
    /**
     * Ids are the field names under the minecraft namespace, not the game's readable item names;
     * this first item is the one ItemStack treats as empty.
     */
    public static final Item f_41852_ = register("minecraft:f_41852_", new Item(new Item.Properties()));
    public static final Item f_151049_ = register("minecraft:f_151049_", new Item(new Item.Properties()));
    public static final Item f_151064_ = register("minecraft:f_151064_", new Item(new Item.Properties()));
    public static final Item f_151086_ = register("minecraft:f_151086_", new Item(new Item.Properties()));
    public static final Item f_220181_ = register("minecraft:f_220181_", new Item(new Item.Properties()));
    public static final Item f_220216_ = register("minecraft:f_220216_", new Item(new Item.Properties()));
    public static final Item f_276468_ = register("minecraft:f_276468_", new Item(new Item.Properties()));
    public static final Item f_41960_ = register("minecraft:f_41960_", new Item(new Item.Properties()));
    public static final Item f_41978_ = register("minecraft:f_41978_", new Item(new Item.Properties()));
    public static final Item f_41979_ = register("minecraft:f_41979_", new Item(new Item.Properties()));
    public static final Item f_41980_ = register("minecraft:f_41980_", new Item(new Item.Properties()));
    public static final Item f_41981_ = register("minecraft:f_41981_", new Item(new Item.Properties()));
    public static final Item f_42000_ = register("minecraft:f_42000_", new Item(new Item.Properties()));
    public static final Item f_42027_ = register("minecraft:f_42027_", new Item(new Item.Properties()));
    public static final Item f_42053_ = register("minecraft:f_42053_", new Item(new Item.Properties()));
    public static final Item f_42201_ = register("minecraft:f_42201_", new Item(new Item.Properties()));
    public static final Item f_42258_ = register("minecraft:f_42258_", new Item(new Item.Properties()));
    public static final Item f_42279_ = register("minecraft:f_42279_", new Item(new Item.Properties()));
    public static final Item f_42329_ = register("minecraft:f_42329_", new Item(new Item.Properties()));
    public static final Item f_42382_ = register("minecraft:f_42382_", new Item(new Item.Properties()));
    public static final Item f_42406_ = register("minecraft:f_42406_", new Item(new Item.Properties()));
    public static final Item f_42448_ = register("minecraft:f_42448_", new Item(new Item.Properties()));
    public static final Item f_42452_ = register("minecraft:f_42452_", new Item(new Item.Properties()));
    public static final Item f_42469_ = register("minecraft:f_42469_", new Item(new Item.Properties()));
    public static final Item f_42485_ = register("minecraft:f_42485_", new Item(new Item.Properties()));
    public static final Item f_42486_ = register("minecraft:f_42486_", new Item(new Item.Properties()));
    public static final Item f_42516_ = register("minecraft:f_42516_", new Item(new Item.Properties()));
    public static final Item f_42517_ = register("minecraft:f_42517_", new Item(new Item.Properties()));
    public static final Item f_42518_ = register("minecraft:f_42518_", new Item(new Item.Properties()));
    public static final Item f_42521_ = register("minecraft:f_42521_", new Item(new Item.Properties()));
    public static final Item f_42526_ = register("minecraft:f_42526_", new Item(new Item.Properties()));
    public static final Item f_42527_ = register("minecraft:f_42527_", new Item(new Item.Properties()));
    public static final Item f_42528_ = register("minecraft:f_42528_", new Item(new Item.Properties()));
    public static final Item f_42530_ = register("minecraft:f_42530_", new Item(new Item.Properties()));
    public static final Item f_42531_ = register("minecraft:f_42531_", new Item(new Item.Properties()));
    public static final Item f_42534_ = register("minecraft:f_42534_", new Item(new Item.Properties()));
    public static final Item f_42542_ = register("minecraft:f_42542_", new Item(new Item.Properties()));
    public static final MapItem f_42573_ = register("minecraft:f_42573_", new MapItem(new Item.Properties()));
    public static final Item f_42579_ = register("minecraft:f_42579_", new Item(new Item.Properties()));
    public static final Item f_42580_ = register("minecraft:f_42580_", new Item(new Item.Properties()));
    public static final Item f_42581_ = register("minecraft:f_42581_", new Item(new Item.Properties()));
    public static final Item f_42582_ = register("minecraft:f_42582_", new Item(new Item.Properties()));
    public static final Item f_42583_ = register("minecraft:f_42583_", new Item(new Item.Properties()));
    public static final Item f_42585_ = register("minecraft:f_42585_", new Item(new Item.Properties()));
    public static final PotionItem f_42589_ = register("minecraft:f_42589_", new PotionItem(new Item.Properties().m_41487_(1)));
    public static final Item f_42590_ = register("minecraft:f_42590_", new Item(new Item.Properties()));
    public static final Item f_42591_ = register("minecraft:f_42591_", new Item(new Item.Properties()));
    public static final Item f_42593_ = register("minecraft:f_42593_", new Item(new Item.Properties()));
    public static final Item f_42612_ = register("minecraft:f_42612_", new Item(new Item.Properties()));
    public static final Item f_42613_ = register("minecraft:f_42613_", new Item(new Item.Properties()));
    public static final Item f_42658_ = register("minecraft:f_42658_", new Item(new Item.Properties()));
    public static final Item f_42659_ = register("minecraft:f_42659_", new Item(new Item.Properties()));
    public static final Item f_42667_ = register("minecraft:f_42667_", new Item(new Item.Properties()));
    public static final Item f_42675_ = register("minecraft:f_42675_", new Item(new Item.Properties()));
    public static final Item f_42676_ = register("minecraft:f_42676_", new Item(new Item.Properties()));
    public static final EnchantedBookItem f_42690_ = register("minecraft:f_42690_", new EnchantedBookItem(new Item.Properties().m_41487_(1)));
    public static final Item f_42697_ = register("minecraft:f_42697_", new Item(new Item.Properties()));
    public static final Item f_42698_ = register("minecraft:f_42698_", new Item(new Item.Properties()));
    public static final Item f_42735_ = register("minecraft:f_42735_", new Item(new Item.Properties()));
    public static final PotionItem f_42736_ = register("minecraft:f_42736_", new PotionItem(new Item.Properties().m_41487_(1)));
    public static final PotionItem f_42739_ = register("minecraft:f_42739_", new PotionItem(new Item.Properties().m_41487_(1)));
    public static final Item f_42741_ = register("minecraft:f_42741_", new Item(new Item.Properties()));
    public static final Item f_42781_ = register("minecraft:f_42781_", new Item(new Item.Properties()));
    public static final Item f_42782_ = register("minecraft:f_42782_", new Item(new Item.Properties()));
    public static final Item f_42787_ = register("minecraft:f_42787_", new Item(new Item.Properties()));

    /** Registers an item under an id, as the game does for its own and a mod for its items. */
    public static <T extends Item> T register(String id, T item) {
        return Registry.m_122965_(BuiltInRegistries.f_257033_, ResourceLocation.m_135820_(id), item);
    }
}
