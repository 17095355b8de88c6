package app.launcher;

/**
 * Returns a new EmptyController on every call and takes nothing from the scope or args.
 */
public final class EmptyControllerFactory extends LambdaBase implements BinaryFunction {
    public static final EmptyControllerFactory INSTANCE = new EmptyControllerFactory();

    public EmptyControllerFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object rawScope, Object rawArgs) {
        DependencyScope scope = (DependencyScope) rawScope;
        InvocationArgs args = (InvocationArgs) rawArgs;
        // A fresh instance per invocation, never shared between callers.
        return new EmptyController();
    }
}
