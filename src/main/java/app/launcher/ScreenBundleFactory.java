/*
 * Builds a ScreenBundle from three objects found in the dependency scope by type, ScreenState,
 * RemoteConfig and AppConfig; all three come from the scope rather than from the parameter holder.
 */
package app.launcher;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
/**
 * Produces a ScreenBundle from a screen key and two configuration objects.
 */
public final class ScreenBundleFactory extends Lambda implements Function2 {

    public static final ScreenBundleFactory INSTANCE = new ScreenBundleFactory();

    public ScreenBundleFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object args) {
        DependencyScope dependencyScope = (DependencyScope) scope;
        ParametersHolder parameters = (ParametersHolder) args;
        // Lookups run ScreenState, then RemoteConfig, then AppConfig, left to right, and each
        // result is cast to the type the constructor expects, so a wrong type throws
        // ClassCastException.
        return new ScreenBundle(
            (ScreenState) dependencyScope.get(null, Reflection.getOrCreateKotlinClass(ScreenState.class), null),
            (RemoteConfig) dependencyScope.get(null, Reflection.getOrCreateKotlinClass(RemoteConfig.class), null),
            (AppConfig) dependencyScope.get(null, Reflection.getOrCreateKotlinClass(AppConfig.class), null)
        );
    }
}
