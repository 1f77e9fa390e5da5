// Stand-in for Minecraft (host): a named block state property.
package net.minecraft.world.level.block.state.properties;

public record Property<T extends Comparable<T>>(String name, Class<T> type) {
}
