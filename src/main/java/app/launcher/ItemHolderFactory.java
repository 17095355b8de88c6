/*
 * Creates an ItemHolder around the ActionContext.EntryType that the dependency scope passed to
 * invoke holds, found by handing the scope that type's Kotlin class.
 */
package app.launcher;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
public final class ItemHolderFactory extends Lambda implements Function2 {

    public static final ItemHolderFactory INSTANCE = new ItemHolderFactory();

    public ItemHolderFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object args) {
        DependencyScope dependencyScope = (DependencyScope) scope;
        ParametersHolder parameters = (ParametersHolder) args;
        // If the lookup throws or returns another type, the exception leaves invoke and no
        // ItemHolder is built.
        return new ItemHolder(
            (ActionContext.EntryType) dependencyScope.get(null, Reflection.getOrCreateKotlinClass(ActionContext.EntryType.class), null)
        );
    }
}
