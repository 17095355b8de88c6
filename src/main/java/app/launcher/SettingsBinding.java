/*
 * Creates a PreferenceScreen.Factory by resolving nine services by class from the DependencyScope
 * handed to invoke. The shared INSTANCE serves every call and returns a new factory each time. The
 * ParametersHolder passed with the scope is cast but not consulted.
 */
package app.launcher;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import android.content.Context;
import android.content.SharedPreferences;
import kotlinx.coroutines.CoroutineScope;

import org.koin.core.parameter.ParametersHolder;

/**
 * Service with 9 dependencies.
 */
public final class SettingsBinding extends Lambda implements Function2 {

    public static final SettingsBinding INSTANCE = new SettingsBinding();

    public SettingsBinding() {
        // The arity of 2 matches invoke's two arguments.
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object args) {
        DependencyScope dependencyScope = (DependencyScope) scope;
        ParametersHolder parameters = (ParametersHolder) args;

        // The lookups run left to right, Context first and CoroutineScope last. If resolve throws
        // for one class, the classes after it are not looked up and no factory is created.
        return new PreferenceScreen.Factory(
                (Context) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(Context.class), null),
                (SharedPreferences) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(SharedPreferences.class), null),
                (SettingsReader) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(SettingsReader.class), null),
                (BottomSheetController) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(BottomSheetController.class), null),
                (RemoteConfig) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(RemoteConfig.class), null),
                (AnalyticsHost) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(AnalyticsHost.class), null),
                (PurchaseManager) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(PurchaseManager.class), null),
                (PreferenceHost) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(PreferenceHost.class), null),
                (CoroutineScope) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(CoroutineScope.class), null)
        );
    }
}
