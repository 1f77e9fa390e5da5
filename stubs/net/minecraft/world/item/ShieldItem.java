// Stand-in for Minecraft (host): an item class the mod tells apart by type.
package net.minecraft.world.item;

public class ShieldItem extends Item {
    public ShieldItem(Properties properties) {
        super(properties);
    }
}
