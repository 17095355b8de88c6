/*
 * Assembles a LauncherBundle from eleven services held in a dependency scope, among them the app
 * context wrapper, widget manager, coroutine scope and storage helper. invoke receives the scope
 * and a parameter holder, resolves each service by handing its Kotlin class to the scope's get
 * method, and passes the results to the constructor in the order it declares them.
 */
package app.launcher;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import dralalio.launcher.widget.WidgetManager;
import kotlinx.coroutines.CoroutineScope;

import org.koin.core.parameter.ParametersHolder;

public final class LauncherBundleFactory extends Lambda implements Function2 {

    public static final LauncherBundleFactory INSTANCE = new LauncherBundleFactory();

    public LauncherBundleFactory() {
        // Arity 2 matches the scope and parameter holder that invoke accepts.
        super(2);
    }

    /**
     * Casts fail with ClassCastException if the caller passes anything other than a
     * DependencyScope and ParametersHolder.
     */
    @Override
    public final Object invoke(Object scope, Object args) {
        DependencyScope dependencyScope = (DependencyScope) scope;
        ParametersHolder parameters = (ParametersHolder) args;
        // Java evaluates these eleven arguments left to right, so the lookups run in this order;
        // if one throws, the later ones are not made and no LauncherBundle is built.
        return new LauncherBundle(
            (AppContextWrapper) dependencyScope.get(null, Reflection.getOrCreateKotlinClass(AppContextWrapper.class), null),
            (LauncherComponent) dependencyScope.get(null, Reflection.getOrCreateKotlinClass(LauncherComponent.class), null),
            (WidgetManager) dependencyScope.get(null, Reflection.getOrCreateKotlinClass(WidgetManager.class), null),
            (Scheduler) dependencyScope.get(null, Reflection.getOrCreateKotlinClass(Scheduler.class), null),
            (Analytics) dependencyScope.get(null, Reflection.getOrCreateKotlinClass(Analytics.class), null),
            (PurchaseManager) dependencyScope.get(null, Reflection.getOrCreateKotlinClass(PurchaseManager.class), null),
            (CoroutineScope) dependencyScope.get(null, Reflection.getOrCreateKotlinClass(CoroutineScope.class), null),
            (ProfileStore) dependencyScope.get(null, Reflection.getOrCreateKotlinClass(ProfileStore.class), null),
            (PackageRepository) dependencyScope.get(null, Reflection.getOrCreateKotlinClass(PackageRepository.class), null),
            (ErrorReporter) dependencyScope.get(null, Reflection.getOrCreateKotlinClass(ErrorReporter.class), null),
            (StorageHelper) dependencyScope.get(null, Reflection.getOrCreateKotlinClass(StorageHelper.class), null)
        );
    }
}
