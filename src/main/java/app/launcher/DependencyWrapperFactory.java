/*
 * Builds a SubscriptionConfig around the MonthlySubscriptionFlag resolved from the DependencyScope
 * given to invoke, and exposes this as a shared two-argument function INSTANCE.
 */
package app.launcher;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;

public final class DependencyWrapperFactory extends Lambda implements Function2 {

    public static final DependencyWrapperFactory INSTANCE = new DependencyWrapperFactory();

    public DependencyWrapperFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object args) {
        // A scope of another type makes this cast throw ClassCastException before any lookup runs.
        DependencyScope dependencyScope = (DependencyScope) scope;
        ParametersHolder parameters = (ParametersHolder) args;

        return new SubscriptionConfig(
            (MonthlySubscriptionFlag) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(MonthlySubscriptionFlag.class), null)
        );
    }
}
