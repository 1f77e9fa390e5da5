/*
 * Carries two grid snapshots from the server to the client and hands them to the open
 * TopologicalChestScreen: one for the chest grid and one for the player grid.
 */
package com.lorderen.network;

import com.lorderen.client.gui.TopologicalChestScreen;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class PacketSyncChest {

    private final CompoundTag chestTag;
    private final CompoundTag playerTag;

    public PacketSyncChest(CompoundTag chestTag, CompoundTag playerTag) {
        this.chestTag = chestTag;
        this.playerTag = playerTag;
    }

    /**
     * Reads the tags in the order toBytes writes them, chest first and then player.
     */
    public PacketSyncChest(FriendlyByteBuf buf) {
        this.chestTag = buf.m_130260_();
        this.playerTag = buf.m_130260_();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130079_(chestTag);
        buf.m_130079_(playerTag);
    }

    public void handle(Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() -> {
            Minecraft mc = Minecraft.m_91087_();
            Screen currentScreen = mc.f_91080_;
            // If any other screen, or no screen, is open, the packet is dropped; a null tag skips
            // only its own grid, so one side can be updated alone.
            if (currentScreen instanceof TopologicalChestScreen screen) {
                if (chestTag != null) {
                    screen.syncChestGrid(chestTag);
                }
                if (playerTag != null) {
                    screen.syncPlayerGrid(playerTag);
                }
            }
        });
        ctx.setPacketHandled(true);
    }
}
