package app.launcher;

import kotlin.jvm.internal.Lambda;
/**
 * Builds a Keyboard whose only dependency is the ViewRegistry from the scope.
 */
public final class KeyboardFactory extends Lambda implements BinaryFunction {

    public static final KeyboardFactory INSTANCE = new KeyboardFactory();

    public KeyboardFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object scopeArg, Object argsArg) {
        DependencyScope dependencyScope = (DependencyScope) scopeArg;
        InvocationArgs invocationArgs = (InvocationArgs) argsArg;
        // The invocation arguments are unused; only the scope supplies values.
        return new Keyboard(
            (ViewRegistry) dependencyScope.get(null, TypeKeys.of(ViewRegistry.class), null)
        );
    }
}
