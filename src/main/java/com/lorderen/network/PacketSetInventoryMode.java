/*
 * Client-to-server packet carrying a submode number for the sender's open TopologicalMenu, set on
 * the server thread and followed by m_38946_.
 */
package com.lorderen.network;

import com.lorderen.menu.TopologicalMenu;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class PacketSetInventoryMode {

    private final int mode;

    public PacketSetInventoryMode(int mode) {
        this.mode = mode;
    }

    public PacketSetInventoryMode(FriendlyByteBuf buf) {
        // Must read exactly what toBytes writes.
        this.mode = buf.m_130242_();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130130_(mode);
    }

    public void handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null) return;
            // The number comes from the client, so values outside SUBMODE_EQUIPMENT to
            // SUBMODE_CURIOS are silently dropped.
            if (mode < TopologicalMenu.SUBMODE_EQUIPMENT || mode > TopologicalMenu.SUBMODE_CURIOS) return;

            if (player.f_36096_ instanceof TopologicalMenu menu) {
                menu.setSubMode(mode);
                menu.m_38946_();
            }
        });
        context.setPacketHandled(true);
    }
}
