package app.launcher;

import kotlin.jvm.internal.Lambda;
import android.content.Context;
import android.content.SharedPreferences;
import kotlinx.coroutines.CoroutineScope;

/**
 * Service with 9 dependencies.
 */
public final class SettingsBinding extends Lambda implements BinaryFunction {

    /**
     * Stateless singleton reused for every PreferenceScreen.Factory resolution.
     */
    public static final SettingsBinding INSTANCE = new SettingsBinding();

    public SettingsBinding() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object args) {
        DependencyScope dependencyScope = (DependencyScope) scope;
        // Invocation arguments are cast but unused; the factory gets all nine inputs from the
        // scope.
        InvocationArgs invocationArgs = (InvocationArgs) args;

        // Builds a new factory per call. Nine type-key lookups run in constructor parameter order,
        // so adding or removing a constructor parameter needs a matching change here. If any
        // lookup throws, the factory is not created.
        return new PreferenceScreen.Factory(
                (Context) dependencyScope.resolve(null, TypeKeys.forClass(Context.class), null),
                (SharedPreferences) dependencyScope.resolve(null, TypeKeys.forClass(SharedPreferences.class), null),
                (SettingsReader) dependencyScope.resolve(null, TypeKeys.forClass(SettingsReader.class), null),
                (BottomSheetController) dependencyScope.resolve(null, TypeKeys.forClass(BottomSheetController.class), null),
                (RemoteConfig) dependencyScope.resolve(null, TypeKeys.forClass(RemoteConfig.class), null),
                (AnalyticsHost) dependencyScope.resolve(null, TypeKeys.forClass(AnalyticsHost.class), null),
                (PurchaseManager) dependencyScope.resolve(null, TypeKeys.forClass(PurchaseManager.class), null),
                (PreferenceHost) dependencyScope.resolve(null, TypeKeys.forClass(PreferenceHost.class), null),
                (CoroutineScope) dependencyScope.resolve(null, TypeKeys.forClass(CoroutineScope.class), null)
        );
    }
}
