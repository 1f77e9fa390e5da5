// Stand-in for Minecraft (host): a barrel, open or closed.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.properties.Property;

public class BarrelBlock extends Block {
    public static final Property<Boolean> f_49043_ = new Property<>("open", Boolean.class);

    public BarrelBlock(BlockEntityType<?> entityType) {
        super(entityType);
        addProperty(f_49043_, false);
    }
}
