package app.launcher;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

/**
 * A value provided once, later (firebase-components' OptionalProvider, whose class and fields are not public there):
 * the provided value, UNSET until then, and the consumer waiting for it.
 */
public final class SingleProvider {
    public static final Provider<Object> UNSET = () -> null;
    /**
     * Volatile, so a value set on one thread is seen by readers on others; UNSET is told apart by
     * identity.
     */
    public volatile Provider<Object> value = UNSET;
    public Deferred.DeferredHandler<Object> pendingConsumer;
}
