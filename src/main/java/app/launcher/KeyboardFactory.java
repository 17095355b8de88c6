/*
 * Creates a Keyboard from the ViewRegistry found in the dependency scope, which invoke receives as
 * its first argument and resolves by the registry's Kotlin class.
 */
package app.launcher;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
public final class KeyboardFactory extends Lambda implements Function2 {

    /**
     * The class has no fields, so this one shared instance can serve repeated calls.
     */
    public static final KeyboardFactory INSTANCE = new KeyboardFactory();

    public KeyboardFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object args) {
        DependencyScope dependencyScope = (DependencyScope) scope;
        ParametersHolder parameters = (ParametersHolder) args;
        return new Keyboard(
            (ViewRegistry) dependencyScope.get(null, Reflection.getOrCreateKotlinClass(ViewRegistry.class), null)
        );
    }
}
