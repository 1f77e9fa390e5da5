// Stand-in for Minecraft (host): which half of a double chest a chest block is.
package net.minecraft.world.level.block.state.properties;

public enum ChestType {
    SINGLE, LEFT, RIGHT
}
