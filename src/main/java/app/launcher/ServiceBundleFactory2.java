/*
 * Builds a ServiceBundle from eight services resolved out of a dependency scope, among them
 * Settings2, a CoroutineScope, the EventBus, SyncScheduler and BottomSheetController. invoke casts
 * its two arguments to DependencyScope and ParametersHolder, then requests each service by its
 * Kotlin class and hands all eight to the constructor.
 */
package app.launcher;
import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
public final class ServiceBundleFactory2 extends Lambda implements Function2 {

    public static final ServiceBundleFactory2 INSTANCE = new ServiceBundleFactory2();

    public ServiceBundleFactory2() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object args) {
        DependencyScope dependencyScope = (DependencyScope) scope;
        ParametersHolder parameters = (ParametersHolder) args;
        // The lookups run in argument order, left to right; the first one that throws stops the
        // rest, and a result of the wrong type fails its cast with ClassCastException.
        return new ServiceBundle(
            (Settings2) dependencyScope.get(null, Reflection.getOrCreateKotlinClass(Settings2.class), null),
            (CoroutineScope) dependencyScope.get(null, Reflection.getOrCreateKotlinClass(CoroutineScope.class), null),
            (ResourceCache) dependencyScope.get(null, Reflection.getOrCreateKotlinClass(ResourceCache.class), null),
            (ActivityHooks) dependencyScope.get(null, Reflection.getOrCreateKotlinClass(ActivityHooks.class), null),
            (PermissionChecker2) dependencyScope.get(null, Reflection.getOrCreateKotlinClass(PermissionChecker2.class), null),
            (EventBus) dependencyScope.get(null, Reflection.getOrCreateKotlinClass(EventBus.class), null),
            (SyncScheduler) dependencyScope.get(null, Reflection.getOrCreateKotlinClass(SyncScheduler.class), null),
            (BottomSheetController) dependencyScope.get(null, Reflection.getOrCreateKotlinClass(BottomSheetController.class), null)
        );
    }
}
