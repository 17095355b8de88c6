package app.launcher;

import android.app.backup.BackupManager;

/**
 * Builds a ServiceGraph from seventeen dependencies, each looked up from the scope by its class
 * key.
 */
public final class ServiceGraphFactory extends ArityLambda implements BinaryFunction {

    public static final ServiceGraphFactory INSTANCE = new ServiceGraphFactory();

    public ServiceGraphFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object args) {
        DependencyScope s = (DependencyScope) scope;
        InvocationArgs a = (InvocationArgs) args;

        // The resolve calls run left to right in constructor-parameter order, so reordering them
        // changes which dependency is resolved first. Each result is cast to its parameter type,
        // so a wrong binding throws ClassCastException here rather than inside the graph.
        return new ServiceGraph(
            (ServiceBundle) s.resolve(null, TypeKeys.keyOf(ServiceBundle.class), null),
            (Geometry) s.resolve(null, TypeKeys.keyOf(Geometry.class), null),
            (Codec) s.resolve(null, TypeKeys.keyOf(Codec.class), null),
            (PreferenceHost) s.resolve(null, TypeKeys.keyOf(PreferenceHost.class), null),
            (ScreenNavigator) s.resolve(null, TypeKeys.keyOf(ScreenNavigator.class), null),
            (ScreenHost) s.resolve(null, TypeKeys.keyOf(ScreenHost.class), null),
            (Settings2) s.resolve(null, TypeKeys.keyOf(Settings2.class), null),
            (Analytics) s.resolve(null, TypeKeys.keyOf(Analytics.class), null),
            (NotifierService) s.resolve(null, TypeKeys.keyOf(NotifierService.class), null),
            (DeviceStore) s.resolve(null, TypeKeys.keyOf(DeviceStore.class), null),
            (ServiceHub) s.resolve(null, TypeKeys.keyOf(ServiceHub.class), null),
            (BackupManager) s.resolve(null, TypeKeys.keyOf(BackupManager.class), null),
            (ScreenController.Payload) s.resolve(null, TypeKeys.keyOf(ScreenController.Payload.class), null),
            (AuthService) s.resolve(null, TypeKeys.keyOf(AuthService.class), null),
            (SettingsHolder) s.resolve(null, TypeKeys.keyOf(SettingsHolder.class), null),
            (ConfigHolder) s.resolve(null, TypeKeys.keyOf(ConfigHolder.class), null),
            (GraphOptions) s.resolve(null, TypeKeys.keyOf(GraphOptions.class), null)
        );
    }
}
