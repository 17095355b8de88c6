/*
 * Memoises one computed value for each serial descriptor, using a nested concurrent map. getOrPut
 * returns the stored value, or runs the factory, stores the result under the shared key and
 * returns it.
 */
package app.launcher;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlin.jvm.functions.Function0;

public final class SerializerCache {

    public final ConcurrentHashMap<SerialDescriptor, ConcurrentHashMap<CacheKey<?>, Object>> cache = new ConcurrentHashMap<>(1);

    public static final class CacheKey<T> {
        /**
         * This is the only key ever used, so the inner map for each descriptor holds at most one
         * entry.
         */
        static final CacheKey<Map<String, Integer>> KEY = new CacheKey<>();
    }

    public final Object getOrPut(SerialDescriptor descriptor, Function0 create) {
        CacheKey<Map<String, Integer>> cacheKey = CacheKey.KEY;
        ConcurrentHashMap<CacheKey<?>, Object> entries = this.cache.get(descriptor);
        Object value = entries != null ? entries.get(cacheKey) : null;
        if (value != null) {
            return value;
        }
        Object created = create.invoke();
        ConcurrentHashMap<CacheKey<?>, Object> descriptorEntries = this.cache.get(descriptor);
        if (descriptorEntries == null) {
            descriptorEntries = new ConcurrentHashMap<>(1);
            this.cache.put(descriptor, descriptorEntries);
        }
        // ConcurrentHashMap rejects null values, so a factory that returns null makes this put
        // throw NullPointerException.
        descriptorEntries.put(cacheKey, created);
        return created;
    }
}
