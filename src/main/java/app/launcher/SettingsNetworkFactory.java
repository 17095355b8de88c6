package app.launcher;

/**
 * Builds SettingsSync from the subscription flag and network client taken from the scope.
 */
public final class SettingsNetworkFactory extends ArityLambda implements BinaryFunction {

    public static final SettingsNetworkFactory INSTANCE = new SettingsNetworkFactory();

    public SettingsNetworkFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object args) {
        DependencyScope s = (DependencyScope) scope;
        InvocationArgs a = (InvocationArgs) args;

        // The flag is resolved by the same key as in SubscriptionConfig. The two arguments follow
        // the constructor order, flag before client.
        return new SettingsSync(
            (MonthlySubscriptionFlag) s.resolve(null, TypeKeys.keyOf(MonthlySubscriptionFlag.class), null),
            (NetworkClient2) s.resolve(null, TypeKeys.keyOf(NetworkClient2.class), null)
        );
    }
}
