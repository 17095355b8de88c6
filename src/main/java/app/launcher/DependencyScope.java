package app.launcher;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.Qualifier;

/**
 * The Koin scope as the definitions call it: qualifier first, then the class, then the parameters.
 * One adapter over Koin's own scope, which takes the class first.
 */
public class DependencyScope {
    public final org.koin.core.scope.Scope scope;

    public DependencyScope(org.koin.core.scope.Scope scope) {
        this.scope = scope;
    }

    public final <T> T get(Qualifier qualifier, KClass<T> type, Function0<? extends ParametersHolder> parameters) {
        // Reorders the arguments to Koin's class-first signature. The cast only narrows the
        // wildcard bound.
        return scope.get(type, qualifier, (Function0<ParametersHolder>) parameters);
    }

    public final <T> T resolve(Qualifier qualifier, KClass<T> type, Function0<? extends ParametersHolder> parameters) {
        // resolve and obtainInstance are aliases of get.
        return get(qualifier, type, parameters);
    }

    public final <T> T obtainInstance(Qualifier qualifier, KClass<T> type, Function0<? extends ParametersHolder> parameters) {
        return get(qualifier, type, parameters);
    }
}
