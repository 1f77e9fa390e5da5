// Stand-in for Minecraft (host): a brewing stand block.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.entity.BlockEntityType;

public class BrewingStandBlock extends Block {
    public BrewingStandBlock(BlockEntityType<?> entityType) {
        super(entityType);
    }
}
