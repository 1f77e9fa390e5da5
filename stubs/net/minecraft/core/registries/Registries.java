// Stand-in for Minecraft (host): registry keys.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BannerPattern;

/**
 * Only three registry keys exist here; the game declares one per registry.
 */
public class Registries {
    public static final ResourceKey<Registry<Item>> f_256913_ = ResourceKey.create("minecraft:item");
    public static final ResourceKey<Registry<Block>> f_256747_ = ResourceKey.create("minecraft:block");
    public static final ResourceKey<Registry<BannerPattern>> f_256969_ = ResourceKey.create("minecraft:banner_pattern");
}
