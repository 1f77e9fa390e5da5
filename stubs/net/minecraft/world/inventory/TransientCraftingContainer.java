// Stand-in for Minecraft (host): a menu's crafting grid; every change tells the menu.
package net.minecraft.world.inventory;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.player.StackedContents;
import net.minecraft.world.item.ItemStack;

/**
 * Each change through m_6836_ or a nonempty m_7407_ calls the menu's m_6199_, which rebroadcasts,
 * while m_8016_ and m_6211_ change the grid without telling the menu.
 */
public class TransientCraftingContainer implements CraftingContainer {
    private final NonNullList<ItemStack> items;
    private final int width;
    private final int height;
    private final AbstractContainerMenu menu;

    public TransientCraftingContainer(AbstractContainerMenu menu, int width, int height) {
        this.items = NonNullList.m_122780_(width * height, ItemStack.f_41583_);
        this.menu = menu;
        this.width = width;
        this.height = height;
    }

    public int m_6643_() { return items.size(); }

    public boolean m_7983_() {
        return items.stream().allMatch(ItemStack::m_41619_);
    }

    public ItemStack m_8020_(int index) { return index >= 0 && index < items.size() ? items.get(index) : ItemStack.f_41583_; }

    public ItemStack m_8016_(int index) {
        ItemStack taken = items.get(index);
        items.set(index, ItemStack.f_41583_);
        return taken;
    }

    public ItemStack m_7407_(int index, int count) {
        ItemStack here = items.get(index);
        if (here.m_41619_() || count <= 0) return ItemStack.f_41583_;
        ItemStack taken = here.m_41620_(count);
        if (here.m_41619_()) items.set(index, ItemStack.f_41583_);
        menu.m_6199_(this);
        return taken;
    }

    public void m_6836_(int index, ItemStack stack) {
        items.set(index, stack);
        menu.m_6199_(this);
    }

    public void m_6596_() {}
    public boolean m_6542_(Player player) { return true; }
    public void m_6211_() { for (int i = 0; i < items.size(); i++) items.set(i, ItemStack.f_41583_); }
    public int m_39347_() { return width; }
    public int m_39346_() { return height; }
    public List<ItemStack> m_280657_() { return List.copyOf(items); }
    public void m_5809_(StackedContents contents) { items.forEach(contents::m_36491_); }
}
