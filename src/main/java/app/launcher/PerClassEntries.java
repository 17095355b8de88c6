package app.launcher;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.functions.Function0;

/** kotlinx.serialization's per-class store (its ClassValueReferences is not public): one entry per Java class, made on first use. */
public final class PerClassEntries {
    private final ConcurrentHashMap<Class<?>, Object> entries = new ConcurrentHashMap<>();

    public Object getOrSet(Class<?> key, Function0<?> factory) {
        // The factory runs once per class; a null result is not stored, so the factory runs again
        // next time.
        return entries.computeIfAbsent(key, k -> factory.invoke());
    }
}
