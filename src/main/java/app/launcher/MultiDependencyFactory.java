/*
 * Assembles a CacheManager from five scope bindings: an AppScope, ImageLoader, RequestQueue,
 * EventBus and Logger2. They are resolved one after another and passed to the constructor in that
 * same order. The parameter holder is ignored.
 */
package app.launcher;

import common.AppScope;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;

public final class MultiDependencyFactory extends Lambda implements Function2 {
    public static final MultiDependencyFactory INSTANCE = new MultiDependencyFactory();

    public MultiDependencyFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object args) {
        DependencyScope dependencyScope = (DependencyScope) scope;
        ParametersHolder parameters = (ParametersHolder) args;
        // The first four results are cast as soon as they are resolved, so a wrongly typed
        // AppScope stops the method before the image loader is requested.
        AppScope appScope = (AppScope) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(AppScope.class), null);
        ImageLoader imageLoader = (ImageLoader) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(ImageLoader.class), null);
        RequestQueue requestQueue = (RequestQueue) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(RequestQueue.class), null);
        EventBus eventBus = (EventBus) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(EventBus.class), null);
        // The logger alone stays an Object until the constructor call, so its cast runs only after
        // all five lookups succeed.
        Object logger = dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(Logger2.class), null);
        return new CacheManager(appScope, imageLoader, requestQueue, eventBus, (Logger2) logger);
    }
}
