/*
 * Supplies a fresh EmptyController on every invoke without looking anything up in the scope. The
 * shared INSTANCE holds no state, so one object can serve all calls.
 */
package app.launcher;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.ParametersHolder;

public final class EmptyControllerFactory extends Lambda implements Function2 {
    public static final EmptyControllerFactory INSTANCE = new EmptyControllerFactory();

    public EmptyControllerFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object args) {
        DependencyScope dependencyScope = (DependencyScope) scope;
        ParametersHolder parameters = (ParametersHolder) args;
        return new EmptyController();
    }
}
