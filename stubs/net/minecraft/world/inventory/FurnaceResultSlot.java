// Stand-in for Minecraft (host): a furnace's result slot; taking from it awards the experience the furnace stored.
package net.minecraft.world.inventory;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;

/**
 * Unlike the game's result slot, this stub keeps no taken count and skips the item's crafted-by
 * hook.
 */
public class FurnaceResultSlot extends Slot {
    private final Player player;

    public FurnaceResultSlot(Player player, Container container, int slot, int x, int y) {
        super(container, slot, x, y);
        this.player = player;
    }

    public boolean m_5857_(ItemStack stack) { return false; }

    public void m_142406_(Player player, ItemStack stack) {
        if (this.player instanceof ServerPlayer serverPlayer && f_40218_ instanceof AbstractFurnaceBlockEntity furnace) {
            furnace.m_155003_(serverPlayer);
        }
        super.m_142406_(player, stack);
    }
}
