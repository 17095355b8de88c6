/*
 * Creates a PairBundle from two objects resolved out of a dependency scope, a
 * MonthlySubscriptionFlag and Android SharedPreferences, each found by its Kotlin class.
 */
package app.launcher;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import android.content.SharedPreferences;

import org.koin.core.parameter.ParametersHolder;
public final class PairBundleFactory extends Lambda implements Function2 {

    public static final PairBundleFactory INSTANCE = new PairBundleFactory();

    public PairBundleFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object args) {
        DependencyScope dependencyScope = (DependencyScope) scope;
        ParametersHolder parameters = (ParametersHolder) args;
        // The flag is looked up before the preferences because Java evaluates constructor
        // arguments left to right; their order must match the PairBundle constructor's parameters.
        return new PairBundle(
            (MonthlySubscriptionFlag) dependencyScope.get(null, Reflection.getOrCreateKotlinClass(MonthlySubscriptionFlag.class), null),
            (SharedPreferences) dependencyScope.get(null, Reflection.getOrCreateKotlinClass(SharedPreferences.class), null)
        );
    }
}
