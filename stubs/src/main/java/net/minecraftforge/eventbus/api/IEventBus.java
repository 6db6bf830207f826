// Stand-in for Forge 47, which no registry here serves.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** Registers the static @SubscribeEvent methods of the given class. */
    void register(Object target);
    <T extends Event> void addListener(Consumer<T> consumer);
    /** Delivers to listeners of the event's type or a supertype; returns whether it was canceled. */
    boolean post(Event event);
}
