// Stand-in for Forge (host): anvil hooks; no stand-in listener changes the anvil's work.
package net.minecraftforge.common;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

public class ForgeHooks {
    /** The chance that the anvil is damaged by this use (the game's 12%). */
    public static float onAnvilRepair(Player player, ItemStack output, ItemStack left, ItemStack right) {
        return 0.12f;
    }

    /** Whether the anvil goes on to compute its own result (true: no listener took over). */
    public static boolean onAnvilChange(AbstractContainerMenu container, ItemStack left, ItemStack right, Container outputSlot, String name, int baseCost, Player player) {
        return true;
    }
}
