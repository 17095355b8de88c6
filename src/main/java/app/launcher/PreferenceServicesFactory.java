/*
 * Builds a SettingsHolder from three scope lookups, AppScope, SharedPreferences and
 * FeedRepository. They run in that order because Java evaluates constructor arguments left to
 * right. The single INSTANCE serves as the two-argument function, and its first argument must be a
 * DependencyScope.
 */
package app.launcher;
import common.AppScope;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import android.content.SharedPreferences;

public final class PreferenceServicesFactory extends Lambda implements Function2 {
    public static final PreferenceServicesFactory INSTANCE = new PreferenceServicesFactory();

    public PreferenceServicesFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object scopeArg, Object argsArg) {
        // A non-DependencyScope argument throws ClassCastException here, before any lookup
        // happens.
        DependencyScope dependencyScope = (DependencyScope) scopeArg;
        return new SettingsHolder(
                (AppScope) dependencyScope.get(null, Reflection.getOrCreateKotlinClass(AppScope.class), null),
                (SharedPreferences) dependencyScope.get(null, Reflection.getOrCreateKotlinClass(SharedPreferences.class), null),
                (FeedRepository) dependencyScope.get(null, Reflection.getOrCreateKotlinClass(FeedRepository.class), null)
        );
    }
}
