/*
 * Builds a SessionHooks when invoked with a DependencyScope and a ParametersHolder, pulling a
 * Context, a SessionStore and an ActivityHooks out of the scope by class. The shared INSTANCE can
 * be passed wherever a two-argument Kotlin function is expected.
 */
package app.launcher;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import android.content.Context;

import org.koin.core.parameter.ParametersHolder;

/**
 * Service with 3 dependencies.
 */
public final class ContextServiceBinding extends Lambda implements Function2 {

    public static final ContextServiceBinding INSTANCE = new ContextServiceBinding();

    public ContextServiceBinding() {
        // Arity 2 matches the two arguments invoke takes.
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object args) {
        DependencyScope dependencyScope = (DependencyScope) scope;
        ParametersHolder parameters = (ParametersHolder) args;

        return new SessionHooks(
                (Context) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(Context.class), null),
                (SessionStore) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(SessionStore.class), null),
                (ActivityHooks) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(ActivityHooks.class), null)
        );
    }
}
