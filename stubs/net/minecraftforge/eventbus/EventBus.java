// Stand-in for Forge's event bus (net.minecraftforge.eventbus): hands each posted event to the listeners of its type.
package net.minecraftforge.eventbus;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;

public class EventBus implements IEventBus {
    private final List<Consumer<Event>> listeners = new ArrayList<>();

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        listeners.add((Consumer<Event>) listener);
    }

    /** Only @SubscribeEvent methods would be picked up, and nothing here declares one. */
    @Override
    public void register(Object target) {
    }

    /**
     * A listener's event type cannot be read back from a method reference, so each listener is
     * offered the event: a cast refused at the listener's own boundary means another type and is
     * passed over, while a ClassCastException raised inside a listener's body goes on up.
     * Listeners added while the event is handed out wait for the next post.
     */
    @Override
    public void post(Event event) {
        for (Consumer<Event> listener : new ArrayList<>(listeners)) {
            try {
                listener.accept(event);
            } catch (ClassCastException e) {
                StackTraceElement[] trace = e.getStackTrace();
                if (trace.length == 0 || !trace[0].getClassName().equals(EventBus.class.getName())) throw e;
            }
        }
    }
}
