package app.launcher;

import android.content.Context;

public final class ContextAwareFactory extends ArityLambda implements BinaryFunction {
    public static final ContextAwareFactory INSTANCE = new ContextAwareFactory();

    public ContextAwareFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        DependencyScope dependencyScope = (DependencyScope) receiver;
        InvocationArgs invocationArgs = (InvocationArgs) parameters;
        // Only the Context binding is needed here.
        Object objResolve = dependencyScope.resolve(null, TypeKeys.keyOf(Context.class), null);
        // Each invocation builds a separate FileStore.
        return new FileStore((Context) objResolve);
    }
}
