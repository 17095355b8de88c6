package app.launcher;

import common.AppScope;

public final class MultiDependencyFactory extends ArityLambda implements BinaryFunction {
    public static final MultiDependencyFactory INSTANCE = new MultiDependencyFactory();

    public MultiDependencyFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        DependencyScope dependencyScope = (DependencyScope) receiver;
        InvocationArgs invocationArgs = (InvocationArgs) parameters;
        // Five bindings are resolved in constructor order, and each result is cast right after its
        // resolve.
        Object objResolve = dependencyScope.resolve(null, TypeKeys.keyOf(AppScope.class), null);
        AppScope appScope = (AppScope) objResolve;
        Object objResolve2 = dependencyScope.resolve(null, TypeKeys.keyOf(ImageLoader.class), null);
        ImageLoader imageLoader = (ImageLoader) objResolve2;
        Object objResolve3 = dependencyScope.resolve(null, TypeKeys.keyOf(RequestQueue.class), null);
        RequestQueue requestQueue2 = (RequestQueue) objResolve3;
        // A missing or mistyped binding stops the chain at that step, and none of the later
        // dependencies are resolved.
        Object objResolve4 = dependencyScope.resolve(null, TypeKeys.keyOf(EventBus.class), null);
        EventBus eventBus = (EventBus) objResolve4;
        Object objResolve5 = dependencyScope.resolve(null, TypeKeys.keyOf(Logger2.class), null);
        // Logger2 is cast inline. The other four dependencies are kept in locals only for
        // readability.
        return new CacheManager(appScope, imageLoader, requestQueue2, eventBus, (Logger2) objResolve5);
    }
}
