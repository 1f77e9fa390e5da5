// Stand-in for Minecraft (host): a block type, optionally with a block entity.
package net.minecraft.world.level.block;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class Block {
    private final Holder.Reference<Block> holder = new Holder.Reference<>(this);
    private final BlockEntityType<?> entityType;
    private final Map<Property<?>, Comparable<?>> defaults = new LinkedHashMap<>();
    private BlockState defaultState;

    public Block() {
        this(null);
    }

    /** A block whose placement creates a block entity of this type. */
    public Block(BlockEntityType<?> entityType) {
        this.entityType = entityType;
    }

    protected <T extends Comparable<T>> void addProperty(Property<T> property, T defaultValue) {
        defaults.put(property, defaultValue);
    }

    public Holder.Reference<Block> m_204297_() { return holder; }

    public BlockState m_49966_() {
        if (defaultState == null) defaultState = new BlockState(this, defaults);
        return defaultState;
    }

    public MutableComponent m_49954_() {
        return Component.m_237115_("block." + BuiltInRegistries.f_256975_.m_7981_(this).toString().replace(':', '.'));
    }

    /** newBlockEntity */
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return entityType == null ? null : entityType.m_155264_(pos, state);
    }

    /** popResource: drops the stack as an item entity at the block */
    public static void m_49840_(Level level, BlockPos pos, ItemStack stack) {
        // The doTileDrops game rule is not checked and the drop sits at the block's centre; the
        // game checks the rule and places the drop at a random spot inside the block.
        if (!level.f_46443_ && !stack.m_41619_()) {
            level.m_7967_(new ItemEntity(level, pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D, stack));
        }
    }

    @Override
    public String toString() { return "Block{" + BuiltInRegistries.f_256975_.m_7981_(this) + "}"; }
}
