/*
 * Wraps the Context bound in the dependency scope in a new AppContextWrapper on each call. The
 * parameter holder is cast but never read, and the static INSTANCE carries no state.
 */
package app.launcher;

import android.content.Context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;

public final class ContextServiceFactory extends Lambda implements Function2 {
    public static final ContextServiceFactory INSTANCE = new ContextServiceFactory();

    public ContextServiceFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object args) {
        DependencyScope dependencyScope = (DependencyScope) scope;
        ParametersHolder parameters = (ParametersHolder) args;
        // Nothing here catches exceptions, so a failed lookup or a non-Context binding reaches the
        // caller directly.
        return new AppContextWrapper((Context) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(Context.class), null));
    }
}
