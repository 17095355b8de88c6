package app.launcher;

import android.content.Context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;

/**
 * Builds a ConnectionPool from the scope's Context and PermissionChecker; the invocation args are
 * cast but never read.
 */
public final class ContextServiceFactory2 extends Lambda implements Function2 {
    public static final ContextServiceFactory2 INSTANCE = new ContextServiceFactory2();

    public ContextServiceFactory2() {
        super(2);
    }

    @Override
    public final Object invoke(Object rawScope, Object rawArgs) {
        DependencyScope scope = (DependencyScope) rawScope;
        ParametersHolder args = (ParametersHolder) rawArgs;
        // Each resolve happens here, so a missing binding fails when this factory runs.
        return new ConnectionPool(
                (Context) scope.resolve(null, Reflection.getOrCreateKotlinClass(Context.class), null),
                (PermissionChecker) scope.resolve(null, Reflection.getOrCreateKotlinClass(PermissionChecker.class), null)
        );
    }
}
