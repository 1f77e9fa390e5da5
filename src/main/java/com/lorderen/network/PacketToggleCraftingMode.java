/*
 * Client-to-server packet carrying one crafting-mode flag. It is applied on the server thread to
 * the sender's open TopologicalMenu, then m_38946_ runs.
 */
package com.lorderen.network;

import com.lorderen.menu.TopologicalMenu;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class PacketToggleCraftingMode {

    private final boolean craftingMode;

    public PacketToggleCraftingMode(boolean craftingMode) {
        this.craftingMode = craftingMode;
    }

    public PacketToggleCraftingMode(FriendlyByteBuf buf) {
        this.craftingMode = buf.readBoolean();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeBoolean(craftingMode);
    }

    public void handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null) return;

            // Ignored when the sender has no open menu or it is another menu type.
            if (player.f_36096_ instanceof TopologicalMenu menu) {
                menu.setCraftingMode(craftingMode);
                menu.m_38946_();
            }
        });
        context.setPacketHandled(true);
    }
}
