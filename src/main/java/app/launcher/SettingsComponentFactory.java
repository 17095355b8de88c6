/*
 * Builds a PrefetchScope from twenty collaborators, each resolved from the DependencyScope given
 * as invoke's first argument. The class is a stateless two-argument Kotlin function object reached
 * through one shared INSTANCE, called with that scope and a Koin ParametersHolder.
 */
package app.launcher;

import android.content.Context;
import android.content.SharedPreferences;
import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;

public final class SettingsComponentFactory extends Lambda implements Function2 {
    public static final SettingsComponentFactory INSTANCE = new SettingsComponentFactory();

    public SettingsComponentFactory() {
        // Arity 2 tells the Kotlin Lambda base how many arguments invoke takes, matching
        // Function2.
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object args) {
        // Both arguments arrive as Object and are cast here, so arguments of any other type fail
        // with ClassCastException before the first lookup runs.
        DependencyScope dependencyScope = (DependencyScope) scope;
        ParametersHolder parameters = (ParametersHolder) args;
        // Arguments are evaluated left to right, so the twenty lookups run in
        // constructor-parameter order, and an exception from one skips every later one. Each
        // lookup passes only the Kotlin class of its type, with both other arguments null. The
        // cast in front of each call must name the same class that call asks for, or the returned
        // object fails the cast.
        return new PrefetchScope(
                (PackageNameSource) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(PackageNameSource.class), null),
                (CacheRegistry) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(CacheRegistry.class), null),
                (IconRegistry) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(IconRegistry.class), null),
                (PackageListener) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(PackageListener.class), null),
                (IoDispatcher) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(IoDispatcher.class), null),
                (Context) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(Context.class), null),
                (PurchaseManager) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(PurchaseManager.class), null),
                (UserProfileSource) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(UserProfileSource.class), null),
                (ThemeSource) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(ThemeSource.class), null),
                (BottomSheetController) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(BottomSheetController.class), null),
                (ProfileManager) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(ProfileManager.class), null),
                (FeedRepository) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(FeedRepository.class), null),
                (ImageCache) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(ImageCache.class), null),
                (CoroutineScope) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(CoroutineScope.class), null),
                (IconSyncer) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(IconSyncer.class), null),
                (SharedPreferences) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(SharedPreferences.class), null),
                (PreferenceStore) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(PreferenceStore.class), null),
                (OnboardingFlags) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(OnboardingFlags.class), null),
                (ProfileRefresher) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(ProfileRefresher.class), null),
                (ErrorReporter) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(ErrorReporter.class), null)
        );
    }
}
