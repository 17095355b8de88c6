package app.launcher;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.ParametersHolder;

public final class EmptyServiceFactory extends Lambda implements Function2 {
    public static final EmptyServiceFactory INSTANCE = new EmptyServiceFactory();

    public EmptyServiceFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object args) {
        // Neither argument is used, but both are still cast, so a wrongly typed scope still
        // throws.
        DependencyScope dependencyScope = (DependencyScope) scope;
        ParametersHolder parameters = (ParametersHolder) args;
        return new DefaultPlaceholder();
    }
}
