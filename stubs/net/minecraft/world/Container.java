// Stand-in for Minecraft (host): a numbered set of item slots.
package net.minecraft.world;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public interface Container {
    int m_6643_();
    ItemStack m_8020_(int slot);
    void m_6836_(int slot, ItemStack stack);
    ItemStack m_7407_(int slot, int amount);
    ItemStack m_8016_(int slot);
    boolean m_7983_();
    void m_6211_();
    void m_6596_();
    boolean m_6542_(Player player);

    default int m_6893_() { return 64; }
}
