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
    public final Object invoke(Object receiver, Object parameters) {
        DependencyScope dependencyScope = (DependencyScope) receiver;
        ParametersHolder invocationArgs = (ParametersHolder) parameters;
        // Five bindings are resolved in constructor order, and each result is cast right after its
        // resolve.
        Object objResolve = dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(AppScope.class), null);
        AppScope appScope = (AppScope) objResolve;
        Object objResolve2 = dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(ImageLoader.class), null);
        ImageLoader imageLoader = (ImageLoader) objResolve2;
        Object objResolve3 = dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(RequestQueue.class), null);
        RequestQueue requestQueue2 = (RequestQueue) objResolve3;
        // A missing or mistyped binding stops the chain at that step, and none of the later
        // dependencies are resolved.
        Object objResolve4 = dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(EventBus.class), null);
        EventBus eventBus = (EventBus) objResolve4;
        Object objResolve5 = dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(Logger2.class), null);
        // Logger2 is cast inline. The other four dependencies are kept in locals only for
        // readability.
        return new CacheManager(appScope, imageLoader, requestQueue2, eventBus, (Logger2) objResolve5);
    }
}
