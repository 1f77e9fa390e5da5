// Stand-in for Minecraft (host): an item class the mod tells apart by type.
package net.minecraft.world.item;

public class BowItem extends Item {
    public BowItem(Properties properties) {
        super(properties);
    }
}
