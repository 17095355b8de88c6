/*
 * Creates a ProfileBundle from four lookups in the dependency scope, for MonthlySubscriptionFlag,
 * ProviderSet, PreferenceHost and Logger2, each requested by its Kotlin class and cast to that
 * type before reaching the constructor.
 */
package app.launcher;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
public final class ProfileBundleFactory extends Lambda implements Function2 {

    public static final ProfileBundleFactory INSTANCE = new ProfileBundleFactory();

    public ProfileBundleFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object args) {
        DependencyScope dependencyScope = (DependencyScope) scope;
        ParametersHolder parameters = (ParametersHolder) args;
        // A failed lookup or cast throws out of invoke before the constructor runs, so no partly
        // built ProfileBundle is returned.
        return new ProfileBundle(
            (MonthlySubscriptionFlag) dependencyScope.get(null, Reflection.getOrCreateKotlinClass(MonthlySubscriptionFlag.class), null),
            (ProviderSet) dependencyScope.get(null, Reflection.getOrCreateKotlinClass(ProviderSet.class), null),
            (PreferenceHost) dependencyScope.get(null, Reflection.getOrCreateKotlinClass(PreferenceHost.class), null),
            (Logger2) dependencyScope.get(null, Reflection.getOrCreateKotlinClass(Logger2.class), null)
        );
    }
}
