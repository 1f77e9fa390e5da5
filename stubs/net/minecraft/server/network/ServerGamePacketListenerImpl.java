// Stand-in for Minecraft (host): a server player's connection.
package net.minecraft.server.network;

import net.minecraft.network.protocol.Packet;

/**
 * The send method handles the packet at once in this stub; Minecraft sends it over the player's
 * connection.
 */
public class ServerGamePacketListenerImpl {
    /** send */
    public void m_9829_(Packet packet) { packet.handle(); }
}
