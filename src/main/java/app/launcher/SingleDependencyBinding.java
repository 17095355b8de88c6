/*
 * Wraps the RemoteConfig resolved from a DependencyScope in a new MonthlySubscriptionFlag each
 * time the shared INSTANCE is invoked. The ParametersHolder argument is cast but not read.
 */
package app.launcher;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
public final class SingleDependencyBinding extends Lambda implements Function2 {

    public static final SingleDependencyBinding INSTANCE = new SingleDependencyBinding();

    public SingleDependencyBinding() {
        // Arity 2 matches invoke's scope and args.
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object args) {
        DependencyScope dependencyScope = (DependencyScope) scope;
        ParametersHolder parameters = (ParametersHolder) args;

        return new MonthlySubscriptionFlag(
                (RemoteConfig) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(RemoteConfig.class), null)
        );
    }
}
