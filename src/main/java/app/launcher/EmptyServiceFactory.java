package app.launcher;

public final class EmptyServiceFactory extends ArityLambda implements BinaryFunction {
    public static final EmptyServiceFactory INSTANCE = new EmptyServiceFactory();

    public EmptyServiceFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        // Neither argument is used, but both are still cast, so a wrongly typed receiver still
        // throws.
        DependencyScope dependencyScope = (DependencyScope) receiver;
        InvocationArgs invocationArgs = (InvocationArgs) parameters;
        return new DefaultPlaceholder();
    }
}
