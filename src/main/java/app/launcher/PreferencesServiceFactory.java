/*
 * Builds a PreferencesService from a Codec, an AppListController, the Android SharedPreferences
 * and a Cache, all taken from the DependencyScope handed to invoke. A caller uses the shared
 * INSTANCE as a two-argument function that takes the scope and a ParametersHolder.
 */
package app.launcher;

import android.content.SharedPreferences;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;

public final class PreferencesServiceFactory extends Lambda implements Function2 {

    public static final PreferencesServiceFactory INSTANCE = new PreferencesServiceFactory();

    public PreferencesServiceFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object args) {
        DependencyScope dependencyScope = (DependencyScope) scope;
        ParametersHolder parameters = (ParametersHolder) args;

        // Each cast after a lookup fails with ClassCastException if the scope returns an object of
        // another type.
        return new PreferencesService(
            (Codec) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(Codec.class), null),
            (AppListController) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(AppListController.class), null),
            (SharedPreferences) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(SharedPreferences.class), null),
            (Cache) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(Cache.class), null)
        );
    }
}
