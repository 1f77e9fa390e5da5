// Stand-in for Minecraft (host): the built-in registries the mod reads.
package net.minecraft.core.registries;

import java.lang.invoke.MethodHandles;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BannerPattern;

public class BuiltInRegistries {
    public static final Registry<Item> f_257033_ = new Registry<>(ResourceLocation.m_135820_("minecraft:f_41852_"), Item::m_204114_);
    public static final Registry<Block> f_256975_ = new Registry<>(ResourceLocation.m_135820_("minecraft:f_50016_"), Block::m_204297_);
    public static final Registry<Enchantment> f_256876_ = new Registry<>(null, null);
    public static final Registry<BannerPattern> f_256878_ = new Registry<>(null, null);

    static {
        // As the game's bootstrap does: the vanilla items and blocks are registered before any lookup.
        try {
            MethodHandles.lookup().ensureInitialized(Items.class);
            MethodHandles.lookup().ensureInitialized(Blocks.class);
        } catch (IllegalAccessException e) {
            throw new ExceptionInInitializerError(e);
        }
    }
}
