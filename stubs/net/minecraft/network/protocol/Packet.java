// Stand-in for Minecraft (host): a vanilla packet sent to the client; the one JVM applies it directly.
package net.minecraft.network.protocol;

public interface Packet {
    /** Applies the packet on the client side. */
    void handle();
}
