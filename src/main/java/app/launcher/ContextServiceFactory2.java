package app.launcher;

import android.content.Context;

/**
 * Builds a ConnectionPool from the scope's Context and PermissionChecker; the invocation args are
 * cast but never read.
 */
public final class ContextServiceFactory2 extends LambdaBase implements BinaryFunction {
    public static final ContextServiceFactory2 INSTANCE = new ContextServiceFactory2();

    public ContextServiceFactory2() {
        super(2);
    }

    @Override
    public final Object invoke(Object rawScope, Object rawArgs) {
        DependencyScope scope = (DependencyScope) rawScope;
        InvocationArgs args = (InvocationArgs) rawArgs;
        // Each resolve happens here, so a missing binding fails when this factory runs.
        return new ConnectionPool(
                (Context) scope.resolve(null, TypeKeys.<Context>keyOf(Context.class), null),
                (PermissionChecker) scope.resolve(null, TypeKeys.<PermissionChecker>keyOf(PermissionChecker.class), null)
        );
    }
}
