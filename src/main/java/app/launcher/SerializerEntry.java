package app.launcher;

import kotlinx.serialization.KSerializer;

/** kotlinx.serialization's cache entry (CacheEntry, not public): the serializer found for a class, or null. */
public final class SerializerEntry<T> {
    /**
     * Null when no serializer was found for the class.
     */
    public final KSerializer<T> serializer;

    public SerializerEntry(KSerializer<T> serializer) {
        this.serializer = serializer;
    }
}
