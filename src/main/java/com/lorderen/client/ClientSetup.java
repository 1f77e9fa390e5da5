/*
 * Runs once during client setup on the mod event bus. It links each of the twelve topological menu
 * types to the screen class that draws it, and registers the mod's key mapping. Without a binding
 * here, a menu the server opens has no screen on the client.
 */
package com.lorderen.client;

import com.lorderen.client.gui.TopologicalAnvilScreen;
import com.lorderen.client.gui.TopologicalBrewingStandScreen;
import com.lorderen.client.gui.TopologicalCartographyScreen;
import com.lorderen.client.gui.TopologicalChestScreen;
import com.lorderen.client.gui.TopologicalCraftingScreen;
import com.lorderen.client.gui.TopologicalEnchantmentScreen;
import com.lorderen.client.gui.TopologicalFurnaceScreen;
import com.lorderen.client.gui.TopologicalGrindstoneScreen;
import com.lorderen.client.gui.TopologicalLoomScreen;
import com.lorderen.client.gui.TopologicalScreen;
import com.lorderen.client.gui.TopologicalSmithingScreen;
import com.lorderen.client.gui.TopologicalStonecutterScreen;
import com.lorderen.registry.ModMenus;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "lorderen", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientSetup {
    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // enqueueWork defers these registrations to the main thread, because the setup event
        // itself may run in parallel with other mods.
        event.enqueueWork(() -> {
            // Each call binds one menu type from ModMenus to its screen constructor. Adding a menu
            // type needs a matching line here.
            MenuScreens.m_96206_(ModMenus.TOPOLOGICAL_MENU.get(), TopologicalScreen::new);
            MenuScreens.m_96206_(ModMenus.TOPOLOGICAL_CHEST_MENU.get(), TopologicalChestScreen::new);
            MenuScreens.m_96206_(ModMenus.TOPOLOGICAL_CRAFTING_MENU.get(), TopologicalCraftingScreen::new);
            MenuScreens.m_96206_(ModMenus.TOPOLOGICAL_FURNACE_MENU.get(), TopologicalFurnaceScreen::new);
            MenuScreens.m_96206_(ModMenus.TOPOLOGICAL_ENCHANTMENT_MENU.get(), TopologicalEnchantmentScreen::new);
            MenuScreens.m_96206_(ModMenus.TOPOLOGICAL_SMITHING_MENU.get(), TopologicalSmithingScreen::new);
            MenuScreens.m_96206_(ModMenus.TOPOLOGICAL_CARTOGRAPHY_MENU.get(), TopologicalCartographyScreen::new);
            MenuScreens.m_96206_(ModMenus.TOPOLOGICAL_ANVIL_MENU.get(), TopologicalAnvilScreen::new);
            MenuScreens.m_96206_(ModMenus.TOPOLOGICAL_STONECUTTER_MENU.get(), TopologicalStonecutterScreen::new);
            MenuScreens.m_96206_(ModMenus.TOPOLOGICAL_LOOM_MENU.get(), TopologicalLoomScreen::new);
            MenuScreens.m_96206_(ModMenus.TOPOLOGICAL_BREWING_STAND_MENU.get(), TopologicalBrewingStandScreen::new);
            MenuScreens.m_96206_(ModMenus.TOPOLOGICAL_GRINDSTONE_MENU.get(), TopologicalGrindstoneScreen::new);
        });
    }

    @SubscribeEvent
    public static void onKeyRegister(RegisterKeyMappingsEvent event) {
        // Registration has to happen through this event. KeyBindings supplies the mapping.
        KeyBindings.register(event);
    }
}
