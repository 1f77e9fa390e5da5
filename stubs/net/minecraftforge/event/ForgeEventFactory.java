// Stand-in for Forge (host): hooks that let listeners change a game value; no stand-in listener changes it.
package net.minecraftforge.event;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ForgeEventFactory {
    /** The enchanting cost of a row, as the table computed it. */
    public static int onEnchantmentLevelSet(Level level, BlockPos pos, int enchantRow, int power, ItemStack itemStack, int enchantLevel) {
        // Returned unchanged here; Forge posts an EnchantmentLevelSetEvent and returns its level.
        return enchantLevel;
    }
}
