// Stand-in of Forge class EventBus for heaven_block.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    /** owner: the registered Class or instance (null for addListener); name: method name or "lambda". */
    public record Listener(Class<?> eventType, EventPriority priority, boolean receiveCanceled, Object owner, String name, Consumer<Event> call) {}

    private final String name;
    private final List<Listener> listeners = new ArrayList<>();

    public EventBus(String name) { this.name = name; }

    public synchronized List<Listener> getListeners() { return List.copyOf(listeners); }

    @Override
    public synchronized void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        Class<?> cls = isClass ? (Class<?>) target : target.getClass();
        // Takes declared methods of any access, opened with setAccessible and sorted by name and
        // parameter types for a fixed call order within a priority, where Forge's bus looks only
        // at public methods and does not sort them.
        Method[] methods = isClass ? cls.getDeclaredMethods() : allMethods(cls);
        Arrays.sort(methods, Comparator.comparing(Method::getName).thenComparing(m -> Arrays.toString(m.getParameterTypes())));
        for (Method m : methods) {
            SubscribeEvent sub = m.getAnnotation(SubscribeEvent.class);
            if (sub == null || Modifier.isStatic(m.getModifiers()) != isClass) continue;
            if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0]))
                throw new IllegalArgumentException("Method " + m + " has @SubscribeEvent but does not take one Event");
            m.setAccessible(true);
            Object receiver = isClass ? null : target;
            listeners.add(new Listener(m.getParameterTypes()[0], sub.priority(), sub.receiveCanceled(), target, m.getName(), e -> invoke(m, receiver, e)));
        }
    }

    private static Method[] allMethods(Class<?> cls) {
        List<Method> out = new ArrayList<>();
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) out.addAll(Arrays.asList(c.getDeclaredMethods()));
        return out.toArray(new Method[0]);
    }

    private static void invoke(Method m, Object receiver, Event e) {
        try {
            m.invoke(receiver, e);
        } catch (InvocationTargetException ex) {
            // Forge's generated handlers call the method directly, so an unchecked exception is
            // rethrown here unwrapped to match. A checked one comes out wrapped in
            // RuntimeException, where Forge would let it through as it is.
            Throwable c = ex.getCause();
            if (c instanceof RuntimeException r) throw r;
            if (c instanceof Error err) throw err;
            throw new RuntimeException(c);
        } catch (IllegalAccessException ex) {
            throw new RuntimeException(ex);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> eventType, Consumer<T> consumer) {
        listeners.add(new Listener(eventType, priority, receiveCanceled, null, "lambda", e -> consumer.accept((T) e)));
    }

    @Override
    public boolean post(Event event) {
        List<Listener> snapshot = getListeners();
        EventPriority old = event.getPhase();
        try {
            for (EventPriority p : EventPriority.values()) {
                event.setPhase(p);
                for (Listener l : snapshot) {
                    if (l.priority() != p || !l.eventType().isInstance(event)) continue;
                    if (event.isCanceled() && !l.receiveCanceled()) continue;
                    l.call().accept(event);
                }
            }
        } finally {
            event.setPhase(old);
        }
        return event.isCanceled();
    }

    @Override
    public String toString() { return "EventBus[" + name + "]"; }
}
