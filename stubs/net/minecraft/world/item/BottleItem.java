// Stand-in for Minecraft (host): an item class the mod tells apart by type.
package net.minecraft.world.item;

public class BottleItem extends Item {
    public BottleItem(Properties properties) {
        super(properties);
    }
}
