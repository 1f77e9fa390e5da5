// Stand-in for Minecraft (host): a block class the mod tells apart by type.
package net.minecraft.world.level.block;

public class SmithingTableBlock extends Block {
}
