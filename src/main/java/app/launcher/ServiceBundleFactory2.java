package app.launcher;
import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.internal.Lambda;
/**
 * Factory that builds a ServiceBundle from the dependency scope; the shared INSTANCE is what gets
 * registered, so it must hold no state.
 */
public final class ServiceBundleFactory2 extends Lambda implements BinaryFunction {

    public static final ServiceBundleFactory2 INSTANCE = new ServiceBundleFactory2();

    public ServiceBundleFactory2() {
        // Arity 2 matches invoke taking the scope and the invocation arguments.
        super(2);
    }

    @Override
    public final Object invoke(Object scopeArg, Object argsArg) {
        DependencyScope dependencyScope = (DependencyScope) scopeArg;
        InvocationArgs invocationArgs = (InvocationArgs) argsArg;
        // Each dependency is looked up by its class key alone, so argument order must match the
        // ServiceBundle constructor.
        return new ServiceBundle(
            (Settings2) dependencyScope.get(null, TypeKeys.of(Settings2.class), null),
            (CoroutineScope) dependencyScope.get(null, TypeKeys.of(CoroutineScope.class), null),
            (ResourceCache) dependencyScope.get(null, TypeKeys.of(ResourceCache.class), null),
            (ActivityHooks) dependencyScope.get(null, TypeKeys.of(ActivityHooks.class), null),
            (PermissionChecker2) dependencyScope.get(null, TypeKeys.of(PermissionChecker2.class), null),
            (EventBus) dependencyScope.get(null, TypeKeys.of(EventBus.class), null),
            (SyncScheduler) dependencyScope.get(null, TypeKeys.of(SyncScheduler.class), null),
            (BottomSheetController) dependencyScope.get(null, TypeKeys.of(BottomSheetController.class), null)
        );
    }
}
