/*
 * Creates a SecondaryServices from nine collaborators fetched out of a DependencyScope. invoke
 * casts its first argument to DependencyScope, then calls get for each type by its Kotlin class,
 * with null as the first and third arguments. The cast results are passed to the constructor in
 * parameter order.
 */
package app.launcher;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import android.content.SharedPreferences;

public final class SecondaryServicesFactory extends Lambda implements Function2 {
    public static final SecondaryServicesFactory INSTANCE = new SecondaryServicesFactory();

    public SecondaryServicesFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object scopeArg, Object argsArg) {
        DependencyScope dependencyScope = (DependencyScope) scopeArg;
        // Lookups run left to right, SharedPreferences first and Resolver last, and the
        // constructor is reached only if all nine return. A lookup that throws skips the remaining
        // ones.
        return new SecondaryServices(
                (SharedPreferences) dependencyScope.get(null, Reflection.getOrCreateKotlinClass(SharedPreferences.class), null),
                (ActivityHooks) dependencyScope.get(null, Reflection.getOrCreateKotlinClass(ActivityHooks.class), null),
                (ConfigStore) dependencyScope.get(null, Reflection.getOrCreateKotlinClass(ConfigStore.class), null),
                (LauncherPromptSource) dependencyScope.get(null, Reflection.getOrCreateKotlinClass(LauncherPromptSource.class), null),
                (Inspector) dependencyScope.get(null, Reflection.getOrCreateKotlinClass(Inspector.class), null),
                (AppListController) dependencyScope.get(null, Reflection.getOrCreateKotlinClass(AppListController.class), null),
                (ScreenState) dependencyScope.get(null, Reflection.getOrCreateKotlinClass(ScreenState.class), null),
                (DimensionsListener) dependencyScope.get(null, Reflection.getOrCreateKotlinClass(DimensionsListener.class), null),
                (Resolver) dependencyScope.get(null, Reflection.getOrCreateKotlinClass(Resolver.class), null)
        );
    }
}
