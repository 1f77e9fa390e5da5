// Stand-in for Minecraft (host): where an item is drawn.
package net.minecraft.world.item;

public enum ItemDisplayContext {
    NONE, GUI
}
