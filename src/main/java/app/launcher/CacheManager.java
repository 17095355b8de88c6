/*
 * Stores the five collaborators passed to its constructor in private final fields and defines no
 * methods of its own.
 */
package app.launcher;

import common.AppScope;

/** The cache manager that MultiDependencyFactory builds; no member of it is called. */
public final class CacheManager {
    private final AppScope appScope;
    private final ImageLoader imageLoader;
    private final RequestQueue requestQueue;
    private final EventBus eventBus;
    private final Logger2 logger;

    /**
     * Each argument is kept exactly as passed, with no null checks.
     */
    public CacheManager(AppScope appScope, ImageLoader imageLoader, RequestQueue requestQueue, EventBus eventBus, Logger2 logger) {
        this.appScope = appScope;
        this.imageLoader = imageLoader;
        this.requestQueue = requestQueue;
        this.eventBus = eventBus;
        this.logger = logger;
    }
}
