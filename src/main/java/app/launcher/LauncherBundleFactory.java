package app.launcher;

import kotlin.jvm.internal.Lambda;
import dralalio.launcher.widget.WidgetManager;
import kotlinx.coroutines.CoroutineScope;

/**
 * Factory for LauncherBundle; the single INSTANCE is reused, so invoke depends only on its
 * arguments.
 */
public final class LauncherBundleFactory extends Lambda implements BinaryFunction {

    public static final LauncherBundleFactory INSTANCE = new LauncherBundleFactory();

    public LauncherBundleFactory() {
        // Arity 2: the dependency scope and the invocation arguments.
        super(2);
    }

    /**
     * Casts fail with ClassCastException if the caller passes anything other than a
     * DependencyScope and InvocationArgs.
     */
    @Override
    public final Object invoke(Object scopeArg, Object argsArg) {
        DependencyScope dependencyScope = (DependencyScope) scopeArg;
        InvocationArgs invocationArgs = (InvocationArgs) argsArg;
        // Eleven lookups by class key with no qualifier; their order must track the LauncherBundle
        // constructor, and any type missing from the scope surfaces here.
        return new LauncherBundle(
            (AppContextWrapper) dependencyScope.get(null, TypeKeys.of(AppContextWrapper.class), null),
            (LauncherComponent) dependencyScope.get(null, TypeKeys.of(LauncherComponent.class), null),
            (WidgetManager) dependencyScope.get(null, TypeKeys.of(WidgetManager.class), null),
            (Scheduler) dependencyScope.get(null, TypeKeys.of(Scheduler.class), null),
            (Analytics) dependencyScope.get(null, TypeKeys.of(Analytics.class), null),
            (PurchaseManager) dependencyScope.get(null, TypeKeys.of(PurchaseManager.class), null),
            (CoroutineScope) dependencyScope.get(null, TypeKeys.of(CoroutineScope.class), null),
            (ProfileStore) dependencyScope.get(null, TypeKeys.of(ProfileStore.class), null),
            (PackageRepository) dependencyScope.get(null, TypeKeys.of(PackageRepository.class), null),
            (ErrorReporter) dependencyScope.get(null, TypeKeys.of(ErrorReporter.class), null),
            (StorageHelper) dependencyScope.get(null, TypeKeys.of(StorageHelper.class), null)
        );
    }
}
