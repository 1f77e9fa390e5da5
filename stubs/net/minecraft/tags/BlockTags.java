// Stand-in for Minecraft (host): vanilla block tags the mod reads.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public class BlockTags {
    public static final TagKey<Block> f_13033_ = TagKey.m_203882_(Registries.f_256747_, ResourceLocation.m_135820_("minecraft:f_13033_"));
    public static final TagKey<Block> f_278384_ = TagKey.m_203882_(Registries.f_256747_, ResourceLocation.m_135820_("minecraft:f_278384_"));
}
