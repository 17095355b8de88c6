/*
 * Assembles a HapticTarget from a FlipConfigProvider, a CacheRegistry and a
 * HapticFeedbackController, each resolved by class from the DependencyScope passed to invoke. Each
 * invocation returns a new target, and the ParametersHolder argument is cast but unused.
 */
package app.launcher;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
/**
 * Service with 3 dependencies.
 */
public final class HapticBinding extends Lambda implements Function2 {

    public static final HapticBinding INSTANCE = new HapticBinding();

    public HapticBinding() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object args) {
        DependencyScope dependencyScope = (DependencyScope) scope;
        ParametersHolder parameters = (ParametersHolder) args;

        // The three lookups run in the order written, all before the constructor is called.
        return new HapticTarget(
                (FlipConfigProvider) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(FlipConfigProvider.class), null),
                (CacheRegistry) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(CacheRegistry.class), null),
                (HapticFeedbackController) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(HapticFeedbackController.class), null)
        );
    }
}
