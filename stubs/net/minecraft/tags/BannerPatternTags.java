// Stand-in for Minecraft (host): vanilla banner pattern tags the mod reads.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BannerPattern;

public class BannerPatternTags {
    public static final TagKey<BannerPattern> f_215788_ = TagKey.m_203882_(Registries.f_256969_, ResourceLocation.m_135820_("minecraft:f_215788_"));
}
