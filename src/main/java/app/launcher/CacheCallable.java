/*
 * A Callable whose result is produced only when it runs: the held TaskAwaiter's taskFactory writes
 * the held ConfigContainer.
 */
package app.launcher;

import com.google.firebase.remoteconfig.internal.ConfigContainer;

import java.util.concurrent.Callable;

/**
 * Writes fetched configs through the cache's storage client when the task runs.
 */
public final class CacheCallable implements Callable {
    public final int kind;
    public final TaskAwaiter cache;
    public final ConfigContainer configs;

    public CacheCallable(int kind, TaskAwaiter cache, ConfigContainer configs) {
        this.kind = kind;
        this.cache = cache;
        this.configs = configs;
    }

    @Override
    public final Object call() throws Exception {
        // The result of taskFactory.write is the call's result, and any exception it throws leaves
        // call unchanged.
        return cache.taskFactory.write(configs);
    }
}
