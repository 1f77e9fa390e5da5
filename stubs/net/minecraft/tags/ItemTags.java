// Stand-in for Minecraft (host): vanilla item tags the mod reads.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class ItemTags {
    public static final TagKey<Item> f_198160_ = TagKey.m_203882_(Registries.f_256913_, ResourceLocation.m_135820_("minecraft:f_198160_"));
    public static final TagKey<Item> f_271360_ = TagKey.m_203882_(Registries.f_256913_, ResourceLocation.m_135820_("minecraft:f_271360_"));
}
