/*
 * Client-to-server packet carrying an anvil item name, stored as the empty string when null. On
 * the server thread, the name goes to the sender's open menu only if that menu is a
 * TopologicalAnvilMenu, which then gets m_38946_.
 */
package com.lorderen.network;

import com.lorderen.menu.TopologicalAnvilMenu;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class PacketAnvilRename {

    private final String name;

    public PacketAnvilRename(String name) {
        this.name = name != null ? name : "";
    }

    public PacketAnvilRename(FriendlyByteBuf buf) {
        this.name = buf.m_130277_();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130070_(this.name);
    }

    public void handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null) return;

            if (player.f_36096_ instanceof TopologicalAnvilMenu menu) {
                menu.setItemName(this.name);
                menu.m_38946_();
            }
        });
        // The packet is marked handled at once, before the queued work has run.
        context.setPacketHandled(true);
    }
}
