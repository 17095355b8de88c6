package app.launcher;

/**
 * Wraps the ServiceProvider resolved from the scope in a new ServiceWrapper on every call.
 */
public final class WrappedServiceFactory extends ArityLambda implements BinaryFunction {

    public static final WrappedServiceFactory INSTANCE = new WrappedServiceFactory();

    public WrappedServiceFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object args) {
        DependencyScope s = (DependencyScope) scope;
        InvocationArgs a = (InvocationArgs) args;

        // The arguments object is cast but never used.
        return new ServiceWrapper(
            (ServiceProvider) s.resolve(null, TypeKeys.keyOf(ServiceProvider.class), null)
        );
    }
}
