/*
 * Declares item tag keys in the "lorderen" namespace, each created once when the class
 * initializes.
 */
package com.lorderen.core.physics;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

/**
 * Item tags used by the physics system.
 */
public class ModTags {
    /**
     * MODID is a compile-time constant, so tag can use it while the fields below are being
     * initialized.
     */
    public static final String MODID = "lorderen";

    // === Chemistry ===
    public static final TagKey<Item> CONTAMINANTS = tag("contaminants");
    public static final TagKey<Item> PERISHABLES = tag("perishables");

    // === Thermodynamics ===
    public static final TagKey<Item> HEAT_SOURCES = tag("heat_sources");
    public static final TagKey<Item> MELTABLES = tag("meltables");

    // === Structural ===
    public static final TagKey<Item> FLAMMABLES = tag("flammables");
    public static final TagKey<Item> INSULATORS = tag("insulators");
    public static final TagKey<Item> FRAGILE = tag("fragile");

    /**
     * Builds a key in Registries.f_256913_ from "lorderen:" plus the name, so tag("fragile")
     * refers to "lorderen:fragile".
     */
    private static TagKey<Item> tag(String name) {
        return TagKey.m_203882_(Registries.f_256913_, ResourceLocation.m_135820_(MODID + ":" + name));
    }
}
