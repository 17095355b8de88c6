package app.launcher;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlin.jvm.functions.Function0;

public final class SerializerCache {

    /**
     * Two levels: serial descriptor, then cache key, then the cached value.
     */
    public final ConcurrentHashMap<SerialDescriptor, ConcurrentHashMap<CacheKey<?>, Object>> cache = new ConcurrentHashMap<>(1);

    public static final class CacheKey<T> {
        static final CacheKey<Map<String, Integer>> KEY = new CacheKey<>();
    }

    public final Object getOrPut(SerialDescriptor descriptor, Function0 create) {
        // Always uses the one fixed key, so each descriptor holds at most one value here.
        CacheKey<Map<String, Integer>> cacheKey = CacheKey.KEY;
        ConcurrentHashMap<CacheKey<?>, Object> concurrentHashMap = this.cache.get(descriptor);
        Object value = concurrentHashMap != null ? concurrentHashMap.get(cacheKey) : null;
        if (value != null) {
            return value;
        }
        // Not atomic: two threads that miss together both run the producer, and the later put
        // wins.
        Object created = create.invoke();
        ConcurrentHashMap<CacheKey<?>, Object> concurrentHashMap2 = this.cache.get(descriptor);
        if (concurrentHashMap2 == null) {
            concurrentHashMap2 = new ConcurrentHashMap<>(1);
            this.cache.put(descriptor, concurrentHashMap2);
        }
        concurrentHashMap2.put(cacheKey, created);
        return created;
    }
}
