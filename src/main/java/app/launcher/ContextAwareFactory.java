package app.launcher;

import android.content.Context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;

public final class ContextAwareFactory extends Lambda implements Function2 {
    public static final ContextAwareFactory INSTANCE = new ContextAwareFactory();

    public ContextAwareFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        DependencyScope dependencyScope = (DependencyScope) receiver;
        ParametersHolder invocationArgs = (ParametersHolder) parameters;
        // Only the Context binding is needed here.
        Object objResolve = dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(Context.class), null);
        // Each invocation builds a separate FileStore.
        return new FileStore((Context) objResolve);
    }
}
