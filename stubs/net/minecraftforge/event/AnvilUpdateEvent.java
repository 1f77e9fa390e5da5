// Stand-in for Forge (host): posted when an anvil's inputs change; no listener here gives an output, so it stays empty.
package net.minecraftforge.event;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

public class AnvilUpdateEvent extends Event {
    private final ItemStack output = ItemStack.f_41583_;
    private final int cost;
    private final int materialCost = 0;

    public AnvilUpdateEvent(ItemStack left, ItemStack right, String name, int cost, Player player) {
        // Only the cost is kept here; Forge keeps all five arguments.
        this.cost = cost;
    }

    public ItemStack getOutput() { return output; }
    public int getCost() { return cost; }
    public int getMaterialCost() { return materialCost; }
}
