// Stand-in for Forge (host): an event bus (the mod bus, or MinecraftForge.EVENT_BUS).
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** An object: its @SubscribeEvent instance methods; a Class: its @SubscribeEvent static methods. */
    void register(Object target);

    <T extends Event> void addListener(Consumer<T> listener);

    /** Calls the matching listeners in order; returns whether the event ended cancelled. */
    boolean post(Event event);
}
