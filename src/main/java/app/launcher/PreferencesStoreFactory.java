/*
 * Builds a SharedPrefsStore from four scope bindings, RemoteConfig, SharedPreferences,
 * SettingsStore2 and ThemeStore. They are resolved in that order and passed to the constructor in
 * the same order. Every call repeats the lookups and constructs a new store, and the parameter
 * holder is unused.
 */
package app.launcher;

import android.content.SharedPreferences;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;

public final class PreferencesStoreFactory extends Lambda implements Function2 {
    public static final PreferencesStoreFactory INSTANCE = new PreferencesStoreFactory();

    public PreferencesStoreFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object args) {
        DependencyScope dependencyScope = (DependencyScope) scope;
        ParametersHolder parameters = (ParametersHolder) args;
        // All four lookups are held as Object, so no cast runs until the constructor call. A
        // wrongly typed binding is reported only after every lookup has completed.
        Object remoteConfig = dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(RemoteConfig.class), null);
        Object sharedPreferences = dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(SharedPreferences.class), null);
        Object settingsStore = dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(SettingsStore2.class), null);
        Object themeStore = dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(ThemeStore.class), null);
        return new SharedPrefsStore((RemoteConfig) remoteConfig, (SharedPreferences) sharedPreferences, (SettingsStore2) settingsStore, (ThemeStore) themeStore);
    }
}
