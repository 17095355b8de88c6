package app.launcher;

import kotlin.coroutines.Continuation;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;

import java.util.Date;

/**
 * One class serves three roles; which role is used decides what firstValue and secondValue must
 * hold, and a wrong pairing fails with a ClassCastException.
 */
public final class FetchResultHandler implements Providers.Supplier, DeferredConsumer.Listener, Continuation {
    public final Object firstValue;
    public final Object secondValue;

    public FetchResultHandler(Object first, Object second) {
        firstValue = first;
        secondValue = second;
    }

    @Override
    public final Object then(Task task) {
        ConfigFetchHandler handler = (ConfigFetchHandler) firstValue;
        Date date = (Date) secondValue;
        int[] values = ConfigFetchHandler.e172XFuR1vdxoPmx;
        handler.getClass();
        if (task.isSuccessful()) {
            ConfigMetadataClient store = handler.ULLHyknuyF5fV4HD7inT2haQuzoLb;
            // Writes go under the metadata client's lock so concurrent fetch-status updates are
            // not interleaved.
            synchronized (store.wkKXpdr62wp6r5T5bgGbM) {
                // On success the status is -1 and the fetch time comes from the Date captured as
                // secondValue, not from the completion time.
                store.A52EkmCEJKjtuzTVx.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", date.getTime()).apply();
            }
        } else {
            Exception exception = task.getException();
            // A failed task with no exception leaves the stored status unchanged.
            if (exception != null) {
                // A throttled fetch records status 2 and any other failure records 1; neither
                // updates the fetch time.
                if (exception instanceof FirebaseRemoteConfigFetchThrottledException) {
                    ConfigMetadataClient store = handler.ULLHyknuyF5fV4HD7inT2haQuzoLb;
                    Object lock = store.wkKXpdr62wp6r5T5bgGbM;
                    synchronized (lock) {
                        store.A52EkmCEJKjtuzTVx.edit().putInt("last_fetch_status", 2).apply();
                    }
                } else {
                    ConfigMetadataClient store = handler.ULLHyknuyF5fV4HD7inT2haQuzoLb;
                    Object lock = store.wkKXpdr62wp6r5T5bgGbM;
                    synchronized (lock) {
                        store.A52EkmCEJKjtuzTVx.edit().putInt("last_fetch_status", 1).apply();
                    }
                }
            }

        }
        // The same task is returned, so callers chained after this still see the original result
        // or failure.
        return task;
    }

    @Override
    public final void accept(ProviderValue value) {
        // Both listeners receive every value, the first one before the second.
        DeferredConsumer.Listener listener1 = (DeferredConsumer.Listener) this.firstValue;
        DeferredConsumer.Listener listener2 = (DeferredConsumer.Listener) this.secondValue;
        listener1.accept(value);
        listener2.accept(value);
    }

    @Override
    public final Object get() {
        ValueProvider provider = (ValueProvider) this.firstValue;
        ProviderKey key = (ProviderKey) this.secondValue;
        return provider.resolver.resolve(key);
    }
}
