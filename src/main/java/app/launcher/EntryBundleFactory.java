/*
 * Builds an EntryBundle for a dependency scope: invoke takes the scope and a parameter holder,
 * looks up the ActionContext.EntryType in the scope by its Kotlin class, and passes it to the
 * EntryBundle constructor.
 */
package app.launcher;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
public final class EntryBundleFactory extends Lambda implements Function2 {

    public static final EntryBundleFactory INSTANCE = new EntryBundleFactory();

    public EntryBundleFactory() {
        // The arity of 2 tells the Kotlin Lambda base how many arguments invoke takes, matching
        // Function2.
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object args) {
        DependencyScope dependencyScope = (DependencyScope) scope;
        ParametersHolder parameters = (ParametersHolder) args;
        return new EntryBundle(
            (ActionContext.EntryType) dependencyScope.get(null, Reflection.getOrCreateKotlinClass(ActionContext.EntryType.class), null)
        );
    }
}
