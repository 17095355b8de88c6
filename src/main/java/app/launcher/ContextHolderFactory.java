package app.launcher;

import android.content.Context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;

public final class ContextHolderFactory extends Lambda implements Function2 {
    public static final ContextHolderFactory INSTANCE = new ContextHolderFactory();

    public ContextHolderFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object args) {
        DependencyScope dependencyScope = (DependencyScope) scope;
        ParametersHolder parameters = (ParametersHolder) args;
        // Any value bound for Context is accepted, and the cast fails at once if the binding holds
        // another type.
        // A new ConfigLoader is made on each call. This factory does not cache it.
        return new ConfigLoader((Context) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(Context.class), null));
    }
}
