/*
 * Builds a HomeScreenLayout from three scope bindings: a Context, SharedPreferences and a
 * FeedRepository. The scope is asked for each in turn, and the caller's parameter holder is cast
 * but never read.
 */
package app.launcher;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;

public final class ContextPreferencesFactory extends Lambda implements Function2 {
    public static final ContextPreferencesFactory INSTANCE = new ContextPreferencesFactory();

    public ContextPreferencesFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object args) {
        DependencyScope dependencyScope = (DependencyScope) scope;
        ParametersHolder parameters = (ParametersHolder) args;
        // The lookups run in order, so if the Context lookup throws, the preferences and
        // repository are never requested.
        Context context = (Context) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(Context.class), null);
        // Preferences and repository stay untyped until the constructor call, so a wrongly typed
        // binding fails there, after all three lookups.
        Object preferences = dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(SharedPreferences.class), null);
        Object feedRepository = dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(FeedRepository.class), null);
        // The second argument, parameters, is never read. All inputs come from the scope.
        return new HomeScreenLayout(context, (SharedPreferences) preferences, (FeedRepository) feedRepository);
    }
}
