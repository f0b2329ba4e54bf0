// Stand-in for Forge's event bus (net.minecraftforge.eventbus.api): listeners by event type.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    <T extends Event> void addListener(Consumer<T> listener);

    void register(Object target);

    void post(Event event);
}
