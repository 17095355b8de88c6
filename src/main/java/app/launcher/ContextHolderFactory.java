package app.launcher;

import android.content.Context;

public final class ContextHolderFactory extends ArityLambda implements BinaryFunction {
    public static final ContextHolderFactory INSTANCE = new ContextHolderFactory();

    public ContextHolderFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        DependencyScope dependencyScope = (DependencyScope) receiver;
        InvocationArgs invocationArgs = (InvocationArgs) parameters;
        // Any value bound for Context is accepted, and the cast fails at once if the binding holds
        // another type.
        Object objResolve = dependencyScope.resolve(null, TypeKeys.keyOf(Context.class), null);
        // A new ConfigLoader is made on each call. This factory does not cache it.
        return new ConfigLoader((Context) objResolve);
    }
}
