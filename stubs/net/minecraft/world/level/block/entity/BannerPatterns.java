// Stand-in for Minecraft (host): keys of vanilla banner patterns; a test registers the patterns it uses.
package net.minecraft.world.level.block.entity;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class BannerPatterns {
    /** BASE */
    public static final ResourceKey<BannerPattern> f_222726_ = new ResourceKey<>(ResourceLocation.m_135820_("minecraft:base"));
}
