/*
 * Packet carrying a recipe variant count and a current index to the client crafting screen.
 * toBytes writes both ints in field order, and the buffer constructor reads them back in the same
 * order. handle queues work that runs only on the client.
 */
package com.lorderen.network;

import com.lorderen.client.gui.TopologicalCraftingScreen;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class PacketSyncRecipeConflict {
    private final int totalVariants;
    private final int currentIndex;

    public PacketSyncRecipeConflict(int totalVariants, int currentIndex) {
        this.totalVariants = totalVariants;
        this.currentIndex = currentIndex;
    }

    /**
     * The reads must keep the same order as the writes in toBytes, or the two values swap.
     */
    public PacketSyncRecipeConflict(FriendlyByteBuf buf) {
        this.totalVariants = buf.m_130242_();
        this.currentIndex = buf.m_130242_();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130130_(totalVariants);
        buf.m_130130_(currentIndex);
    }

    public void handle(Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        // The work is enqueued rather than run at once, so the screen is updated on the main
        // thread.
        ctx.enqueueWork(() -> {
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
                // If a different screen is open, the two values are dropped.
                if (Minecraft.m_91087_().f_91080_ instanceof TopologicalCraftingScreen screen) {
                    screen.updateRecipeVariants(totalVariants, currentIndex);
                }
            });
        });
        ctx.setPacketHandled(true);
    }
}
