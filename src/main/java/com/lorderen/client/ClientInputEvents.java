/*
 * Replaces the vanilla inventory screen on the client with a request to the server. Both handlers
 * act only when f_91074_ is non-null and m_7500_ returns false. In that case they send
 * PacketOpenTopologicalInventory so the server opens the topological inventory.
 */
package com.lorderen.client;

import com.lorderen.network.ModNetwork;
import com.lorderen.network.PacketOpenTopologicalInventory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "lorderen", value = Dist.CLIENT)
public class ClientInputEvents {
    @SubscribeEvent
    public static void onScreenOpening(ScreenEvent.Opening event) {
        if (event.getScreen() instanceof InventoryScreen) {
            Minecraft mc = Minecraft.m_91087_();
            if (mc.f_91074_ != null && !mc.f_91074_.m_7500_()) {
                // Cancelling stops the vanilla InventoryScreen from showing. The packet then asks
                // the server to open the replacement.
                event.setCanceled(true);
                ModNetwork.sendToServer(new PacketOpenTopologicalInventory());
            }
        }
    }

    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key event) {
        Minecraft mc = Minecraft.m_91087_();
        // Acts only when f_91080_ is null, and presses on either the mod's key or the key in
        // f_91066_.f_92092_ send the same packet.
        if (mc.f_91074_ != null && mc.f_91080_ == null && !mc.f_91074_.m_7500_()) {
            if (KeyBindings.OPEN_INVENTORY_KEY.m_90859_() || mc.f_91066_.f_92092_.m_90859_()) {
                ModNetwork.sendToServer(new PacketOpenTopologicalInventory());
            }
        }
    }
}
