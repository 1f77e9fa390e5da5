// Stand-in for Forge (host): the anvil hook.
package net.minecraftforge.common;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ForgeHooks {
    /** The chance that the anvil is damaged by this use (the game's 12%). */
    public static float onAnvilRepair(Player player, ItemStack output, ItemStack left, ItemStack right) {
        // This is a fixed value; Forge posts an AnvilRepairEvent and returns its break chance.
        return 0.12f;
    }
}
