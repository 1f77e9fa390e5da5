/*
 * Declares the mod's menu types and registers them with Forge through a single DeferredRegister.
 * Each entry pairs a registry name with an IForgeMenuType factory that calls that menu's
 * createFromNetwork. The client can then build the menu from the window id, the player inventory
 * and the extra buffer the server sends when it opens the menu. The entries are only usable after
 * register has attached MENUS to the mod event bus and Forge registration has run; reading a
 * RegistryObject before that fails.
 */
package com.lorderen.registry;

import com.lorderen.menu.TopologicalAnvilMenu;
import com.lorderen.menu.TopologicalBrewingStandMenu;
import com.lorderen.menu.TopologicalCartographyMenu;
import com.lorderen.menu.TopologicalChestMenu;
import com.lorderen.menu.TopologicalCraftingMenu;
import com.lorderen.menu.TopologicalEnchantmentMenu;
import com.lorderen.menu.TopologicalFurnaceMenu;
import com.lorderen.menu.TopologicalGrindstoneMenu;
import com.lorderen.menu.TopologicalLoomMenu;
import com.lorderen.menu.TopologicalMenu;
import com.lorderen.menu.TopologicalSmithingMenu;
import com.lorderen.menu.TopologicalStonecutterMenu;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModMenus {
    /**
     * Namespace given to MENUS, so each name below is registered as lorderen:<name>.
     */
    public static final String MODID = "lorderen";

    /**
     * One register holds all twelve menu types; the suppliers passed to MENUS.register are not run
     * until registration.
     */
    public static final DeferredRegister<MenuType<?>> MENUS =
        DeferredRegister.create(ForgeRegistries.MENU_TYPES, MODID);

    /**
     * IForgeMenuType.create takes a factory that also receives the network buffer, so
     * createFromNetwork can read the data the server wrote when opening the menu; without it, the
     * client would have only the window id and inventory.
     */
    public static final RegistryObject<MenuType<TopologicalMenu>> TOPOLOGICAL_MENU =
        MENUS.register("topological_menu",
            () -> IForgeMenuType.create((windowId, inv, data) ->
                TopologicalMenu.createFromNetwork(windowId, inv, data)));

    /**
     * Every entry below follows the same pattern; the string is the registry path, and renaming it
     * changes the id the type is known by on both sides.
     */
    public static final RegistryObject<MenuType<TopologicalChestMenu>> TOPOLOGICAL_CHEST_MENU =
        MENUS.register("topological_chest_menu",
            () -> IForgeMenuType.create((windowId, inv, data) ->
                TopologicalChestMenu.createFromNetwork(windowId, inv, data)));

    public static final RegistryObject<MenuType<TopologicalCraftingMenu>> TOPOLOGICAL_CRAFTING_MENU =
        MENUS.register("topological_crafting_menu",
            () -> IForgeMenuType.create((windowId, inv, data) ->
                TopologicalCraftingMenu.createFromNetwork(windowId, inv, data)));

    public static final RegistryObject<MenuType<TopologicalFurnaceMenu>> TOPOLOGICAL_FURNACE_MENU =
        MENUS.register("topological_furnace_menu",
            () -> IForgeMenuType.create((windowId, inv, data) ->
                TopologicalFurnaceMenu.createFromNetwork(windowId, inv, data)));

    public static final RegistryObject<MenuType<TopologicalEnchantmentMenu>> TOPOLOGICAL_ENCHANTMENT_MENU =
        MENUS.register("topological_enchantment_menu",
            () -> IForgeMenuType.create((windowId, inv, data) ->
                TopologicalEnchantmentMenu.createFromNetwork(windowId, inv, data)));

    public static final RegistryObject<MenuType<TopologicalSmithingMenu>> TOPOLOGICAL_SMITHING_MENU =
        MENUS.register("topological_smithing_menu",
            () -> IForgeMenuType.create((windowId, inv, data) ->
                TopologicalSmithingMenu.createFromNetwork(windowId, inv, data)));

    public static final RegistryObject<MenuType<TopologicalCartographyMenu>> TOPOLOGICAL_CARTOGRAPHY_MENU =
        MENUS.register("topological_cartography_menu",
            () -> IForgeMenuType.create((windowId, inv, data) ->
                TopologicalCartographyMenu.createFromNetwork(windowId, inv, data)));

    public static final RegistryObject<MenuType<TopologicalAnvilMenu>> TOPOLOGICAL_ANVIL_MENU =
        MENUS.register("topological_anvil_menu",
            () -> IForgeMenuType.create((windowId, inv, data) ->
                TopologicalAnvilMenu.createFromNetwork(windowId, inv, data)));

    public static final RegistryObject<MenuType<TopologicalStonecutterMenu>> TOPOLOGICAL_STONECUTTER_MENU =
        MENUS.register("topological_stonecutter_menu",
            () -> IForgeMenuType.create((windowId, inv, data) ->
                TopologicalStonecutterMenu.createFromNetwork(windowId, inv, data)));

    public static final RegistryObject<MenuType<TopologicalLoomMenu>> TOPOLOGICAL_LOOM_MENU =
        MENUS.register("topological_loom_menu",
            () -> IForgeMenuType.create((windowId, inv, data) ->
                TopologicalLoomMenu.createFromNetwork(windowId, inv, data)));

    public static final RegistryObject<MenuType<TopologicalBrewingStandMenu>> TOPOLOGICAL_BREWING_STAND_MENU =
        MENUS.register("topological_brewing_stand_menu",
            () -> IForgeMenuType.create((windowId, inv, data) ->
                TopologicalBrewingStandMenu.createFromNetwork(windowId, inv, data)));

    public static final RegistryObject<MenuType<TopologicalGrindstoneMenu>> TOPOLOGICAL_GRINDSTONE_MENU =
        MENUS.register("topological_grindstone_menu",
            () -> IForgeMenuType.create((windowId, inv, data) ->
                TopologicalGrindstoneMenu.createFromNetwork(windowId, inv, data)));

    /**
     * Call this with the mod event bus during mod setup; until then none of the entries above is
     * registered.
     */
    public static void register(IEventBus eventBus) {
        MENUS.register(eventBus);
    }
}
