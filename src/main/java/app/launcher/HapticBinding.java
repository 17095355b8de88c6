package app.launcher;

import kotlin.jvm.internal.Lambda;
/**
 * Service with 3 dependencies.
 */
public final class HapticBinding extends Lambda implements BinaryFunction {

    /**
     * Stateless singleton reused for every HapticTarget resolution.
     */
    public static final HapticBinding INSTANCE = new HapticBinding();

    public HapticBinding() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object args) {
        DependencyScope dependencyScope = (DependencyScope) scope;
        InvocationArgs invocationArgs = (InvocationArgs) args;

        // Three lookups by class key, each with a null first and third argument, resolved in
        // constructor order.
        return new HapticTarget(
                (FlipConfigProvider) dependencyScope.resolve(null, TypeKeys.forClass(FlipConfigProvider.class), null),
                (CacheRegistry) dependencyScope.resolve(null, TypeKeys.forClass(CacheRegistry.class), null),
                (HapticFeedbackController) dependencyScope.resolve(null, TypeKeys.forClass(HapticFeedbackController.class), null)
        );
    }
}
