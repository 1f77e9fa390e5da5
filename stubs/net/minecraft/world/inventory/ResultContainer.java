// Stand-in for Minecraft (host): the one-slot container of a crafting result.
package net.minecraft.world.inventory;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.Level;

public class ResultContainer implements Container {
    private ItemStack item = ItemStack.f_41583_;

    public int m_6643_() { return 1; }
    public boolean m_7983_() { return item.m_41619_(); }
    public ItemStack m_8020_(int index) { return item; }

    public ItemStack m_7407_(int index, int count) {
        ItemStack taken = item;
        item = ItemStack.f_41583_;
        return taken;
    }

    public ItemStack m_8016_(int index) { return m_7407_(index, 1); }
    public void m_6836_(int index, ItemStack stack) { item = stack; }
    public void m_6596_() {}
    public boolean m_6542_(Player player) { return true; }
    public void m_6211_() { item = ItemStack.f_41583_; }

    /** setRecipeUsed */
    public void m_6029_(Recipe<?> recipe) {}


    /** setRecipeUsed for a player: the stand-in has no recipe book locks, so always true */
    public boolean m_40135_(Level level, ServerPlayer player, Recipe<?> recipe) {
        // Keeps nothing here; Minecraft's ResultContainer stores the recipe for getRecipeUsed.
        m_6029_(recipe);
        return true;
    }

    /** awardUsedRecipes: no recipe book to update */
    public void m_58395_(Player player, List<ItemStack> items) {
    }
}
