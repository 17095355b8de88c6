/*
 * Builds an AppStartup from six dependencies, each looked up by Kotlin class in the
 * DependencyScope given to invoke. The class acts as a two-argument Kotlin function that takes
 * that scope and a ParametersHolder and returns the new object typed as Object.
 */
package app.launcher;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;

public final class CompositeServiceFactory extends Lambda implements Function2 {

    public static final CompositeServiceFactory INSTANCE = new CompositeServiceFactory();

    public CompositeServiceFactory() {
        // Arity 2 tells the Kotlin Lambda base how many arguments invoke takes.
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object args) {
        DependencyScope dependencyScope = (DependencyScope) scope;
        ParametersHolder parameters = (ParametersHolder) args;

        // The six lookups run in the listed order, since Java evaluates constructor arguments left
        // to right.
        return new AppStartup(
            (ConfigStore2) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(ConfigStore2.class), null),
            (ScreenDecorationsManager) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(ScreenDecorationsManager.class), null),
            (DimensionsListener) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(DimensionsListener.class), null),
            (AppListController) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(AppListController.class), null),
            (Metrics) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(Metrics.class), null),
            (LocaleProvider) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(LocaleProvider.class), null)
        );
    }
}
