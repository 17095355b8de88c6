/*
 * Produces a NotificationDotsController from a Context, SharedPreferences, an ActivityHooks and a
 * CoroutineScope, each looked up by class in the DependencyScope given to invoke. The single
 * INSTANCE can serve every lookup because it keeps no fields of its own.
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
 * Service with 4 dependencies.
 */
public final class NotificationDotsBinding extends Lambda implements Function2 {

    public static final NotificationDotsBinding INSTANCE = new NotificationDotsBinding();

    public NotificationDotsBinding() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object args) {
        DependencyScope dependencyScope = (DependencyScope) scope;
        ParametersHolder parameters = (ParametersHolder) args;

        // A new controller is built on each call, and the lookups run in the written order. The
        // ParametersHolder cast above is not used.
        return new NotificationDotsController(
                (Context) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(Context.class), null),
                (SharedPreferences) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(SharedPreferences.class), null),
                (ActivityHooks) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(ActivityHooks.class), null),
                (CoroutineScope) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(CoroutineScope.class), null)
        );
    }
}
