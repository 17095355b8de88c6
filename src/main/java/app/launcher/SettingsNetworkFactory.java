/*
 * Builds a SettingsSync from a MonthlySubscriptionFlag and a NetworkClient2, both resolved by
 * Kotlin class from the DependencyScope that a caller passes to invoke together with a
 * ParametersHolder.
 */
package app.launcher;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;

public final class SettingsNetworkFactory extends Lambda implements Function2 {

    public static final SettingsNetworkFactory INSTANCE = new SettingsNetworkFactory();

    public SettingsNetworkFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object args) {
        DependencyScope dependencyScope = (DependencyScope) scope;
        ParametersHolder parameters = (ParametersHolder) args;

        // The flag is resolved before the client, following Java's left-to-right argument order.
        return new SettingsSync(
            (MonthlySubscriptionFlag) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(MonthlySubscriptionFlag.class), null),
            (NetworkClient2) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(NetworkClient2.class), null)
        );
    }
}
