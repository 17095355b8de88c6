package app.launcher;

import java.util.Collections;

/** Holds one shared value that the billing code sets and other code reads. */
public final class ServiceLocator<T> {
    /** The subscription on offer; no product until billing delivers one. */
    public static final ServiceLocator<SubscriptionOffer> DEFAULT =
            new ServiceLocator<>(new SubscriptionOffer(null, Collections.emptySet()));

    /**
     * Volatile, so a set on one thread is seen by the next get on any other. A get followed by a
     * set is not atomic.
     */
    private volatile T value;

    public ServiceLocator(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        this.value = value;
    }
}
