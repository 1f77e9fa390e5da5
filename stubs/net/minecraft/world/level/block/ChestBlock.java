// Stand-in for Minecraft (host): a chest, facing a direction, single or half of a double chest.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.minecraft.world.level.block.state.properties.Property;

public class ChestBlock extends Block {
    public static final Property<Direction> f_51478_ = new Property<>("facing", Direction.class);
    public static final Property<ChestType> f_51479_ = new Property<>("type", ChestType.class);

    public ChestBlock(BlockEntityType<?> entityType) {
        super(entityType);
        addProperty(f_51478_, Direction.NORTH);
        addProperty(f_51479_, ChestType.SINGLE);
    }

    /** getConnectedDirection: where the other half of a double chest is */
    public static Direction m_51584_(BlockState state) {
        Direction facing = state.m_61143_(f_51478_);
        return state.m_61143_(f_51479_) == ChestType.LEFT ? facing.m_122427_() : facing.m_122428_();
    }
}
