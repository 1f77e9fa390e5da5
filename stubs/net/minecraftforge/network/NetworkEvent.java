// Stand-in for Forge (host): what a message handler is given.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public static class Context {
        private final ServerPlayer sender;

        /** sender: the server player for a server-bound message, null for a client-bound one. */
        public Context(ServerPlayer sender) {
            this.sender = sender;
        }

        public ServerPlayer getSender() { return sender; }

        /** The handler already runs on the main thread: the work runs now. */
        public void enqueueWork(Runnable work) { work.run(); }

        /** Nothing follows from it here. */
        public void setPacketHandled(boolean handled) {}
    }
}
