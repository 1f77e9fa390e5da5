// Stand-in for Minecraft (host): the item counts the recipe book works from.
package net.minecraft.world.entity.player;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class StackedContents {
    private final Map<Item, Integer> counts = new HashMap<>();

    /** accountStack: counts the stack's items */
    public void m_36491_(ItemStack stack) {
        // Counts whole stacks here; Minecraft counts at most 64 per stack.
        if (!stack.m_41619_()) counts.merge(stack.m_41720_(), stack.m_41613_(), Integer::sum);
    }
}
