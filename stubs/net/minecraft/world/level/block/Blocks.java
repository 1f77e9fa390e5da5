// Stand-in for Minecraft (host): the vanilla block constants the mod names, each registered as "minecraft:<field>".
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Blocks {
    /**
     * Ids here repeat the field name, unlike the game's own readable block ids.
     */
    public static final Block f_50016_ = register("minecraft:f_50016_", new Block());
    public static final LiquidBlock f_49990_ = register("minecraft:f_49990_", new LiquidBlock());
    public static final Block f_50078_ = register("minecraft:f_50078_", new Block());
    public static final Block f_50091_ = register("minecraft:f_50091_", new Block());
    public static final EnchantmentTableBlock f_50201_ = register("minecraft:f_50201_", new EnchantmentTableBlock());
    public static final LoomBlock f_50617_ = register("minecraft:f_50617_", new LoomBlock());
    public static final CartographyTableBlock f_50621_ = register("minecraft:f_50621_", new CartographyTableBlock());
    public static final GrindstoneBlock f_50623_ = register("minecraft:f_50623_", new GrindstoneBlock());
    public static final SmithingTableBlock f_50625_ = register("minecraft:f_50625_", new SmithingTableBlock());
    public static final StonecutterBlock f_50679_ = register("minecraft:f_50679_", new StonecutterBlock());

    /** Registers a block under an id, as the game does for its own and a mod for its blocks. */
    public static <T extends Block> T register(String id, T block) {
        return Registry.m_122965_(BuiltInRegistries.f_256975_, ResourceLocation.m_135820_(id), block);
    }
}
