/*
 * Creates a ShortcutConfig from the ActionContext.EntryType held in the dependency scope, resolved
 * by its Kotlin class; EntryBundleFactory and ItemHolderFactory ask the scope for the same type.
 */
package app.launcher;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
public final class ShortcutConfigFactory extends Lambda implements Function2 {

    public static final ShortcutConfigFactory INSTANCE = new ShortcutConfigFactory();

    public ShortcutConfigFactory() {
        // The arity of 2 matches the two arguments invoke accepts.
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object args) {
        DependencyScope dependencyScope = (DependencyScope) scope;
        ParametersHolder parameters = (ParametersHolder) args;
        return new ShortcutConfig(
            (ActionContext.EntryType) dependencyScope.get(null, Reflection.getOrCreateKotlinClass(ActionContext.EntryType.class), null)
        );
    }
}
