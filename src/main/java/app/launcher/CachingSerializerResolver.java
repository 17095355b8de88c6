/*
 * Resolves a kotlinx serializer for a Kotlin class through a per-class cache keyed by the class's
 * Java class. Entries are built from the factory given to the constructor when the cache is asked
 * for a key.
 */
package app.launcher;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.SerializerCache;

public final class CachingSerializerResolver<T> implements SerializerCache<T> {
    public final Function1<KClass<?>, KSerializer<T>> serializerFactory;
    public final PerClassEntries serializerCache;

    public CachingSerializerResolver(Function1<? super KClass<?>, ? extends KSerializer<T>> factory) {
        this.serializerFactory = (Function1<KClass<?>, KSerializer<T>>) (Function1) factory;
        this.serializerCache = new PerClassEntries();
    }

    @Override
    public final KSerializer<T> get(KClass<Object> kclass) {
        Class<?> key = JvmClassMappingKt.getJavaClass(kclass);
        // The key is the Java class, so lookups that map to the same Java class share one slot.
        // The lambda wraps the factory's serializer in a SerializerEntry for getOrSet.
        Object cached = this.serializerCache.getOrSet(key, () -> new SerializerEntry<>(serializerFactory.invoke(kclass)));
        return ((SerializerEntry) cached).serializer;
    }
}
