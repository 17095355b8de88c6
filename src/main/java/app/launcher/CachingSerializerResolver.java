package app.launcher;

import kotlinx.serialization.KSerializer;

public final class CachingSerializerResolver<T> implements SerializerSource<T> {
    public final UnaryFunction<ClassRef<?>, KSerializer<T>> serializerFactory;
    public final PerClassEntries serializerCache;

    public CachingSerializerResolver(UnaryFunction<? super ClassRef<?>, ? extends KSerializer<T>> factory) {
        // The cast changes only the generic view of the same factory and adds no wrapper.
        this.serializerFactory = (UnaryFunction<ClassRef<?>, KSerializer<T>>) (UnaryFunction) factory;
        this.serializerCache = new PerClassEntries();
    }

    @Override
    public final KSerializer<T> serializerFor(ClassRef<Object> kclass) {
        // Entries are keyed by Java class, so ClassRefs for the same class share one entry.
        Class<?> key = CoreUtils.javaClassOf(kclass);
        PerClassEntries cache = this.serializerCache;
        Object cached = cache.get(key);
        return ((SerializerEntry) cached).serializer;
    }
}
