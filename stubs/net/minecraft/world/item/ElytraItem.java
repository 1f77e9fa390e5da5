// Stand-in for Minecraft (host): an item class the mod tells apart by type.
package net.minecraft.world.item;

public class ElytraItem extends Item {
    public ElytraItem(Properties properties) {
        super(properties);
    }
}
