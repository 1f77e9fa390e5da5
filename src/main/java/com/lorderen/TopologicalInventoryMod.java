/*
 * Boots the mod: the loader builds this class with its loading context, which registers the menu
 * types on the mod event bus, hooks common setup, loads the item config and registers this
 * instance on the Forge game bus, while network channels wait until common setup.
 */
package com.lorderen;

import com.lorderen.config.ItemConfigManager;
import com.lorderen.network.ModNetwork;
import com.lorderen.registry.ModMenus;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Main mod class for Topological Inventory.
 * Implements a freeform 2D Grid-based inventory with non-rectilinear shapes.
 */
@Mod("lorderen")
public class TopologicalInventoryMod {
    public static final String MODID = "lorderen";
    public static final Logger LOGGER = LogManager.getLogger(MODID);

    public TopologicalInventoryMod(FMLJavaModLoadingContext context) {
        IEventBus modEventBus = context.getModEventBus();

        // Register registries
        ModMenus.register(modEventBus);

        // Register listener
        modEventBus.addListener(this::commonSetup);

        // Initialize configs
        ItemConfigManager.loadConfig();

        MinecraftForge.EVENT_BUS.register(this);
        LOGGER.info("Topological Inventory Mod (Vanilla Inventory Replacement) initialized.");
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        // enqueueWork defers the lambda until the parallel setup phase ends and runs it on the
        // main thread, so channel registration and the second config load happen serially after
        // the constructor's first load.
        event.enqueueWork(() -> {
            ModNetwork.register();
            ItemConfigManager.loadConfig();
        });
        LOGGER.info("Topological Inventory network channels registered.");
    }
}
