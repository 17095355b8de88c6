/*
 * Builds a new FileStore from the Context bound in the dependency scope each time invoke runs. The
 * shared INSTANCE holds no fields, and super(2) sets the lambda's arity to two, matching the scope
 * and parameter arguments.
 */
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
    public final Object invoke(Object scope, Object args) {
        DependencyScope dependencyScope = (DependencyScope) scope;
        ParametersHolder parameters = (ParametersHolder) args;
        // Only the Context binding is needed here.
        // Each invocation builds a separate FileStore.
        return new FileStore((Context) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(Context.class), null));
    }
}
