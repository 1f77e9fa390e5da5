/*
 * Contract for menus exposing a player's GridModel, plus m_142621_, m_142503_ and m_38946_.
 */
package com.lorderen.menu;

import com.lorderen.api.GridModel;

import net.minecraft.world.item.ItemStack;

public interface ITopologicalGridMenu {
    GridModel getPlayerGrid();
    ItemStack m_142621_();
    void m_142503_(ItemStack stack);
    void m_38946_();
}
