/*
 * Creates a RewardTable from the Android Context, the StorageHelper and a CoroutineScope, each
 * taken from the dependency scope passed to invoke and found by its Kotlin class.
 * LauncherBundleFactory asks its scope for the same StorageHelper and CoroutineScope types.
 */
package app.launcher;
import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import android.content.Context;

import org.koin.core.parameter.ParametersHolder;

public final class RewardTableFactory extends Lambda implements Function2 {

    /**
     * The class keeps no state, so one shared instance can serve repeated calls.
     */
    public static final RewardTableFactory INSTANCE = new RewardTableFactory();

    public RewardTableFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object args) {
        DependencyScope dependencyScope = (DependencyScope) scope;
        ParametersHolder parameters = (ParametersHolder) args;
        return new RewardTable(
            (Context) dependencyScope.get(null, Reflection.getOrCreateKotlinClass(Context.class), null),
            (StorageHelper) dependencyScope.get(null, Reflection.getOrCreateKotlinClass(StorageHelper.class), null),
            (CoroutineScope) dependencyScope.get(null, Reflection.getOrCreateKotlinClass(CoroutineScope.class), null)
        );
    }
}
