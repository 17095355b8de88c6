package app.launcher;

/**
 * Builds EventHub from the DimensionsListener resolved from the scope; invocation arguments are
 * ignored.
 */
public final class SingleDependencyFactory extends ArityLambda implements BinaryFunction {

    public static final SingleDependencyFactory INSTANCE = new SingleDependencyFactory();

    public SingleDependencyFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object args) {
        DependencyScope s = (DependencyScope) scope;
        InvocationArgs a = (InvocationArgs) args;

        // AppStartup resolves the same DimensionsListener key.
        return new EventHub(
            (DimensionsListener) s.resolve(null, TypeKeys.keyOf(DimensionsListener.class), null)
        );
    }
}
