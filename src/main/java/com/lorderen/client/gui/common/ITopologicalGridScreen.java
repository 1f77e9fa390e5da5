/*
 * Contract a grid screen implements so outside code can ask which placed item and which rectangle
 * sit under the mouse, and which extra areas to exclude.
 */
package com.lorderen.client.gui.common;

import com.lorderen.api.PlacedItem;

import java.util.List;

import net.minecraft.client.renderer.Rect2i;

/**
 * 拓扑网格界面接口
 */
public interface ITopologicalGridScreen {

    /**
     * 获取鼠标下的网格物品
     */
    PlacedItem getGridItemUnderMouse(double mouseX, double mouseY);

    /**
     * 获取鼠标下的物品大小区域
     */
    Rect2i getGridItemAreaUnderMouse(double mouseX, double mouseY);

    /**
     * 获取额外排除的 GUI 区域
     */
    default java.util.List<Rect2i> getExtraGuiAreas() {
        // By default an empty list is returned, so screens that don't override this report no
        // extra areas.
        return java.util.List.of();
    }
}
