/*
 * A two-argument definition lambda for the dependency container. Each invoke receives a scope and
 * a parameter holder, resolves a Context and a PermissionChecker from that scope, and builds a new
 * ConnectionPool from them.
 */
package app.launcher;

import android.content.Context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;

public final class ConnectionPoolFactory extends Lambda implements Function2 {
    public static final ConnectionPoolFactory INSTANCE = new ConnectionPoolFactory();

    public ConnectionPoolFactory() {
        // Arity 2 matches the scope and parameter-holder arguments that invoke takes.
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object args) {
        DependencyScope dependencyScope = (DependencyScope) scope;
        ParametersHolder parameters = (ParametersHolder) args;
        // Each call creates a fresh pool. Both lookups pass null qualifier and null parameters, so
        // the default binding of each class is used.
        return new ConnectionPool(
                (Context) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(Context.class), null),
                (PermissionChecker) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(PermissionChecker.class), null)
        );
    }
}
