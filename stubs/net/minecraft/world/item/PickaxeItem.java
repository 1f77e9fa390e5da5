// Stand-in for Minecraft (host): an item class the mod tells apart by type.
package net.minecraft.world.item;

public class PickaxeItem extends DiggerItem {
    public PickaxeItem(Properties properties) {
        super(properties);
    }
}
