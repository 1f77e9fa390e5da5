// Stand-in for Minecraft (host): a block entity holding a row of item slots (chest, barrel, shulker box).
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;

public abstract class RandomizableContainerBlockEntity extends BaseContainerBlockEntity {
    protected RandomizableContainerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state, int size) {
        super(type, pos, state, size);
    }

    /** unpackLootTable: the stand-in has no loot tables */
    public void m_59640_(Player player) {
    }
}
