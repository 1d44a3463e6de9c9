// Stand-in for Forge's net.minecraftforge.eventbus.api.IEventBus: listeners by event type, posting in registration order.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** A Class registers its static @SubscribeEvent methods, any other object its instance ones. */
    void register(Object target);

    <T extends Event> void addListener(Class<T> eventType, Consumer<T> listener);

    /** Calls every listener whose type the event is an instance of; stops once canceled. Returns isCanceled(). */
    boolean post(Event event);
}
