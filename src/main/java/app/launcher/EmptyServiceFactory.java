package app.launcher;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class EmptyServiceFactory extends Lambda implements Function2 {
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
