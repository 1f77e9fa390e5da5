// Stand-in for Forge (host): Forge's common tags the mod reads.
package net.minecraftforge.common;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public class Tags {
    public static class Items {
        public static final TagKey<Item> GEMS_LAPIS = TagKey.m_203882_(Registries.f_256913_, ResourceLocation.m_135820_("forge:gems/lapis"));
    }
}
