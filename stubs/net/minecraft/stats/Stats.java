// Stand-in for Minecraft (host): statistics the mod awards.
package net.minecraft.stats;

import net.minecraft.resources.ResourceLocation;

public class Stats {
    /** ENCHANT_ITEM */
    public static final ResourceLocation f_12964_ = ResourceLocation.m_135820_("minecraft:enchant_item");
}
