// Stand-in for Minecraft (host): a liquid block; level 0 is a source.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.Property;

public class LiquidBlock extends Block {
    public static final Property<Integer> f_54688_ = new Property<>("level", Integer.class);

    public LiquidBlock() {
        addProperty(f_54688_, 0);
    }
}
