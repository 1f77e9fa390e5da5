// Stand-in for Minecraft (host): a block entity at a position, with Forge capabilities.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.CapabilityProvider;

public abstract class BlockEntity extends CapabilityProvider<BlockEntity> {
    private final BlockPos pos;
    private BlockState state;
    protected Level f_58857_;

    protected BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(BlockEntity.class);
        this.pos = pos;
        this.state = state;
        gatherCapabilities();
    }

    public BlockPos m_58899_() { return pos; }
    public BlockState m_58900_() { return state; }
    public void m_155250_(BlockState state) { this.state = state; }
    public void m_142339_(Level level) { f_58857_ = level; }

    /**
     * Does nothing in this stub; the game's setChanged marks the block's chunk for saving and
     * updates comparator output.
     */
    public void m_6596_() {}
}
