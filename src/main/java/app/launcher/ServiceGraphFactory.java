/*
 * Builds a ServiceGraph from seventeen dependencies, each looked up by Kotlin class in the
 * DependencyScope given to invoke, including the Android BackupManager and the nested
 * ScreenController.Payload type. It is a two-argument function object with no fields of its own,
 * exposed through one shared INSTANCE, and it returns the new graph typed as Object.
 */
package app.launcher;

import android.app.backup.BackupManager;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;

public final class ServiceGraphFactory extends Lambda implements Function2 {

    /**
     * Holds no state of its own, so this single object can be reused for every construction.
     */
    public static final ServiceGraphFactory INSTANCE = new ServiceGraphFactory();

    public ServiceGraphFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object args) {
        // Casting first means a wrong argument type fails with ClassCastException before any
        // dependency is resolved.
        DependencyScope dependencyScope = (DependencyScope) scope;
        ParametersHolder parameters = (ParametersHolder) args;

        // Java evaluates these seventeen arguments left to right, so the lookups happen in the
        // listed order and are matched to constructor parameters purely by position. An exception
        // from any resolve or cast abandons the call before ServiceGraph is constructed.
        return new ServiceGraph(
            (ServiceBundle) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(ServiceBundle.class), null),
            (Geometry) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(Geometry.class), null),
            (Codec) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(Codec.class), null),
            (PreferenceHost) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(PreferenceHost.class), null),
            (ScreenNavigator) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(ScreenNavigator.class), null),
            (ScreenHost) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(ScreenHost.class), null),
            (Settings2) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(Settings2.class), null),
            (Analytics) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(Analytics.class), null),
            (NotifierService) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(NotifierService.class), null),
            (DeviceStore) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(DeviceStore.class), null),
            (ServiceHub) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(ServiceHub.class), null),
            (BackupManager) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(BackupManager.class), null),
            (ScreenController.Payload) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(ScreenController.Payload.class), null),
            (AuthService) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(AuthService.class), null),
            (SettingsHolder) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(SettingsHolder.class), null),
            (ConfigHolder) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(ConfigHolder.class), null),
            (GraphOptions) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(GraphOptions.class), null)
        );
    }
}
