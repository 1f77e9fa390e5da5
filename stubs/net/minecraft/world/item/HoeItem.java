// Stand-in for Minecraft (host): an item class the mod tells apart by type.
package net.minecraft.world.item;

public class HoeItem extends DiggerItem {
    public HoeItem(Properties properties) {
        super(properties);
    }
}
