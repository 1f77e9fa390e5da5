/*
 * Registers a JEI plugin that exposes items on grid screens to JEI as clickable ingredients and
 * reports those screens' extra areas. One generic handler is attached to the base container screen
 * class. On each query it checks whether the screen implements ITopologicalGridScreen and passes
 * the mouse position or screen to that interface. Any other screen gets an empty result.
 */
package com.lorderen.compat.jei;

import com.lorderen.api.PlacedItem;
import com.lorderen.client.gui.common.ITopologicalGridScreen;

import java.util.List;
import java.util.Optional;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.gui.handlers.IGuiContainerHandler;
import mezz.jei.api.registration.IGuiHandlerRegistration;
import mezz.jei.api.runtime.IClickableIngredient;
import mezz.jei.api.runtime.IIngredientManager;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.Rect2i;
import net.minecraft.resources.ResourceLocation;

@JeiPlugin
public class TopologicalJeiPlugin implements IModPlugin {

    /**
     * JEI uses this id to tell plugins apart, and getPluginUid returns this same constant.
     */
    public static final ResourceLocation PLUGIN_UID = new ResourceLocation("lorderen", "jei_plugin");

    @Override
    public ResourceLocation getPluginUid() {
        return PLUGIN_UID;
    }

    @Override
    public void registerGuiHandlers(IGuiHandlerRegistration registration) {
        // 通过 JeiHelpers 获取运行时服务
        IIngredientManager ingredientManager = registration.getJeiHelpers().getIngredientManager();

        // The handler is registered on the base container class so it is asked about every
        // container screen, and the instanceof checks below narrow it to grid screens.
        registration.addGenericGuiContainerHandler(AbstractContainerScreen.class, new IGuiContainerHandler<AbstractContainerScreen<?>>() {
            @Override
            public Optional<IClickableIngredient<?>> getClickableIngredientUnderMouse(AbstractContainerScreen<?> containerScreen, double mouseX, double mouseY) {
                if (containerScreen instanceof ITopologicalGridScreen gridScreen) {
                    PlacedItem item = gridScreen.getGridItemUnderMouse(mouseX, mouseY);
                    // A null item, or a stack whose m_41619_ returns true, produces no ingredient
                    // and ends at the empty Optional below.
                    if (item != null && !item.getStack().m_41619_()) {
                        Rect2i area = gridScreen.getGridItemAreaUnderMouse(mouseX, mouseY);
                        // The area is fetched with the same mouse coordinates as the item, and
                        // map(c -> c) only widens the Optional to the wildcard return type.
                        return ingredientManager.createClickableIngredient(item.getStack(), area, false)
                                .map(c -> c);
                    }
                }
                return Optional.empty();
            }

            @Override
            public List<Rect2i> getGuiExtraAreas(AbstractContainerScreen<?> containerScreen) {
                if (containerScreen instanceof ITopologicalGridScreen gridScreen) {
                    return gridScreen.getExtraGuiAreas();
                }
                // Screens that aren't grid screens add no excluded areas.
                return List.of();
            }
        });
    }

}
