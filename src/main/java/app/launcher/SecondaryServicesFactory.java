package app.launcher;

import kotlin.jvm.internal.Lambda;
import android.content.SharedPreferences;

/**
 * Builds SecondaryServices from nine scoped services; the shared instance holds no state.
 */
public final class SecondaryServicesFactory extends Lambda implements BinaryFunction {
    public static final SecondaryServicesFactory INSTANCE = new SecondaryServicesFactory();

    public SecondaryServicesFactory() {
        // Two-argument function; only the scope argument is used.
        super(2);
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // A non-DependencyScope first argument fails here with ClassCastException.
        DependencyScope factory = (DependencyScope) o;
        // Each lookup is keyed only by class with null qualifiers, so at most one binding per type
        // can be supplied.
        return new SecondaryServices(
                (SharedPreferences) factory.get(null, TypeKeys.of(SharedPreferences.class), null),
                (ActivityHooks) factory.get(null, TypeKeys.of(ActivityHooks.class), null),
                (ConfigStore) factory.get(null, TypeKeys.of(ConfigStore.class), null),
                (LauncherPromptSource) factory.get(null, TypeKeys.of(LauncherPromptSource.class), null),
                (Inspector) factory.get(null, TypeKeys.of(Inspector.class), null),
                (AppListController) factory.get(null, TypeKeys.of(AppListController.class), null),
                (ScreenState) factory.get(null, TypeKeys.of(ScreenState.class), null),
                (DimensionsListener) factory.get(null, TypeKeys.of(DimensionsListener.class), null),
                (Resolver) factory.get(null, TypeKeys.of(Resolver.class), null)
        );
    }
}
