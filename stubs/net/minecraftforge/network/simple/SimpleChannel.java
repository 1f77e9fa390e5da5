// Stand-in for Forge (host): one JVM plays both sides. A message is encoded with its index to a
// FriendlyByteBuf and decoded from those bytes (every byte must be read); then its handler runs:
// server-bound with the sender Minecraft.m_91087_().serverPlayer, client-bound on the client side
// only when it is for the player the client plays.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private record Message<M>(int index, NetworkDirection direction, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

    private final ResourceLocation name;
    private final Map<Class<?>, Message<?>> byType = new HashMap<>();
    private final Map<Integer, Message<?>> byIndex = new HashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int index, NetworkDirection direction) {
        return new MessageBuilder<>(this, type, index, direction);
    }

    public <M> void sendToServer(M message) {
        // The sender is always the player the local client plays; in Forge it is the player whose
        // connection the message arrived on.
        deliver(message, NetworkDirection.PLAY_TO_SERVER, Minecraft.m_91087_().serverPlayer, true);
    }

    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        // Client-bound messages for any other player are encoded and decoded but never handled,
        // where Forge delivers them to that player's client.
        deliver(message, NetworkDirection.PLAY_TO_CLIENT, null, target.player() == Minecraft.m_91087_().serverPlayer);
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, NetworkDirection direction, ServerPlayer sender, boolean handle) {
        Message<M> out = (Message<M>) byType.get(message.getClass());
        if (out == null) throw new IllegalArgumentException("Unregistered message on " + name + ": " + message.getClass().getName());
        FriendlyByteBuf buf = new FriendlyByteBuf();
        buf.m_130130_(out.index);
        out.encoder.accept(message, buf);

        Message<Object> in = (Message<Object>) byIndex.get(buf.m_130242_());
        if (in.direction != null && in.direction != direction)
            throw new IllegalStateException(message.getClass().getName() + " is not " + direction + " on " + name);
        Object decoded = in.decoder.apply(buf);
        if (buf.readableBytes() != 0)
            throw new IllegalStateException("Message " + message.getClass().getName() + " has " + buf.readableBytes() + " bytes left unread");
        if (!handle) return;
        NetworkEvent.Context ctx = new NetworkEvent.Context(sender);
        // The handler runs at once on the calling thread, before the send call returns; in Forge
        // the message crosses the connection and a consumerMainThread handler is queued for the
        // main thread.
        in.handler.accept(decoded, () -> ctx);
    }

    public static class MessageBuilder<M> {
        private final SimpleChannel channel;
        private final Class<M> type;
        private final int index;
        private final NetworkDirection direction;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> handler;

        MessageBuilder(SimpleChannel channel, Class<M> type, int index, NetworkDirection direction) {
            this.channel = channel;
            this.type = type;
            this.index = index;
            this.direction = direction;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) { this.encoder = encoder; return this; }
        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) { this.decoder = decoder; return this; }

        /** The handler runs on the main thread. */
        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> handler) { this.handler = handler; return this; }

        public void add() {
            Message<M> m = new Message<>(index, direction, encoder, decoder, handler);
            if (channel.byIndex.putIfAbsent(index, m) != null) throw new IllegalStateException("Duplicate message index " + index + " on " + channel.name);
            channel.byType.put(type, m);
        }
    }
}
