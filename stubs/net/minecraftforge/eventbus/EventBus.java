// Stand-in for Forge (host): the event bus behind IEventBus.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.GenericEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    /** eventType null: a Consumer whose type is found when the event is cast (method references erase it). */
    private record Listener(Class<?> eventType, Type genericArg, Consumer<Event> call) {}

    private final List<Listener> listeners = new ArrayList<>();
    private final Set<Object> registered = new HashSet<>();

    @Override
    public void register(Object target) {
        if (!registered.add(target)) return;
        boolean statics = target instanceof Class<?>;
        Class<?> cls = statics ? (Class<?>) target : target.getClass();
        for (Method m : cls.getDeclaredMethods()) {
            if (!m.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(m.getModifiers()) != statics) continue;
            if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0]))
                throw new IllegalArgumentException("@SubscribeEvent method needs one Event parameter: " + m);
            Type param = m.getGenericParameterTypes()[0];
            Type arg = param instanceof ParameterizedType p ? p.getActualTypeArguments()[0] : null;
            m.setAccessible(true);
            Object receiver = statics ? null : target;
            listeners.add(new Listener(m.getParameterTypes()[0], arg, e -> invoke(m, receiver, e)));
        }
    }

    private static void invoke(Method m, Object receiver, Event e) {
        try {
            m.invoke(receiver, e);
        } catch (InvocationTargetException ex) {
            if (ex.getCause() instanceof RuntimeException r) throw r;
            if (ex.getCause() instanceof Error err) throw err;
            throw new RuntimeException(ex.getCause());
        } catch (IllegalAccessException ex) {
            throw new IllegalStateException(ex);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        // Forge works out the consumer's event type when it is added; here it stays null and is
        // only found by the cast inside post.
        listeners.add(new Listener(null, null, (Consumer<Event>) listener));
    }

    @Override
    public boolean post(Event event) {
        for (Listener l : List.copyOf(listeners)) {
            // Stops at the first cancellation; Forge still runs later listeners subscribed with
            // receiveCanceled and orders listeners by priority, which this stub ignores.
            if (event.isCanceled()) break;
            if (l.eventType == null) {
                try {
                    l.call.accept(event);
                } catch (ClassCastException ex) {
                    // the listener's own cast of this event failed: it listens for another type
                    if (ex.getMessage() == null || !ex.getMessage().startsWith("class " + event.getClass().getName() + " cannot be cast")) throw ex;
                }
                continue;
            }
            if (!l.eventType.isInstance(event)) continue;
            if (event instanceof GenericEvent<?> g && l.genericArg instanceof Class<?> && !l.genericArg.equals(g.getGenericType())) continue;
            l.call.accept(event);
        }
        return event.isCanceled();
    }
}
