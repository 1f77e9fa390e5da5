// Stand-in for Minecraft (host): the player's own menu (id 0); slot i shows inventory slot i (0-40).
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class InventoryMenu extends AbstractContainerMenu {
    public InventoryMenu(Inventory inventory, boolean active, Player owner) {
        super(null, 0);
        for (int i = 0; i < 41; i++) m_38897_(new Slot(inventory, i, 0, 0));
    }

    public boolean m_6875_(Player player) { return true; }

    public ItemStack m_7648_(Player player, int index) { return ItemStack.f_41583_; }
}
