/*
 * One class serves three unrelated callback roles, and the two untyped fields mean something
 * different in each. As a task continuation, then() treats them as a config fetch handler and a
 * fetch date, and writes the fetch outcome to the handler's metadata store. As a deferred handler,
 * handle() treats them as two handlers and passes the provider to both. As a provider, get()
 * treats them as a component and a container. Only the method matching the constructor arguments
 * can be called; any other fails its casts.
 */
package app.launcher;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;

import java.util.Date;

public final class FetchResultHandler implements Provider, Deferred.DeferredHandler, Continuation {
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
        int[] values = ConfigFetchHandler.BACKOFF_TIME_DURATIONS_IN_MINUTES;
        // Throws NullPointerException straight away if the handler is null.
        handler.getClass();
        if (task.isSuccessful()) {
            ConfigMetadataClient store = handler.frcMetadata;
            // Success stores status -1 together with the fetch time taken from the date, written
            // under the metadata lock.
            synchronized (store.frcInfoLock) {
                store.frcMetadata.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", date.getTime()).apply();
            }
        } else {
            Exception exception = task.getException();
            // A failed task with no exception writes nothing.
            if (exception != null) {
                // Throttled failures are recorded as status 2, and every other exception as status
                // 1.
                if (exception instanceof FirebaseRemoteConfigFetchThrottledException) {
                    ConfigMetadataClient store = handler.frcMetadata;
                    Object lock = store.frcInfoLock;
                    synchronized (lock) {
                        store.frcMetadata.edit().putInt("last_fetch_status", 2).apply();
                    }
                } else {
                    ConfigMetadataClient store = handler.frcMetadata;
                    Object lock = store.frcInfoLock;
                    synchronized (lock) {
                        store.frcMetadata.edit().putInt("last_fetch_status", 1).apply();
                    }
                }
            }

        }
        // The same task is returned unchanged, so the next step in the chain sees the original
        // result.
        return task;
    }

    @Override
    public final void handle(Provider value) {
        Deferred.DeferredHandler listener1 = (Deferred.DeferredHandler) this.firstValue;
        Deferred.DeferredHandler listener2 = (Deferred.DeferredHandler) this.secondValue;
        // The first handler always receives the provider before the second.
        listener1.handle(value);
        listener2.handle(value);
    }

    @Override
    public final Object get() {
        Component component = (Component) this.firstValue;
        ComponentContainer container = (ComponentContainer) this.secondValue;
        // Builds the value by calling the component's factory with the container.
        return component.getFactory().create(container);
    }
}
