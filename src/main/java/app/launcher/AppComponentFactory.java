package app.launcher;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
/**
 * Despite the name, produces a ScreenBundle from a screen key and two configuration objects.
 */
public final class AppComponentFactory extends Lambda implements Function2 {

    public static final AppComponentFactory INSTANCE = new AppComponentFactory();

    public AppComponentFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object scopeArg, Object argsArg) {
        DependencyScope dependencyScope = (DependencyScope) scopeArg;
        ParametersHolder invocationArgs = (ParametersHolder) argsArg;
        // Order follows the ScreenBundle constructor: key, remote config, then app config.
        return new ScreenBundle(
            (ScreenState) dependencyScope.get(null, Reflection.getOrCreateKotlinClass(ScreenState.class), null),
            (RemoteConfig) dependencyScope.get(null, Reflection.getOrCreateKotlinClass(RemoteConfig.class), null),
            (AppConfig) dependencyScope.get(null, Reflection.getOrCreateKotlinClass(AppConfig.class), null)
        );
    }
}
