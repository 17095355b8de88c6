package app.launcher;

import android.content.Context;
import android.content.SharedPreferences;
import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;

/**
 * Builds a PrefetchScope from twenty services resolved out of the scope; the invocation args are
 * cast but not used.
 */
public final class SettingsComponentFactory extends Lambda implements Function2 {
    public static final SettingsComponentFactory INSTANCE = new SettingsComponentFactory();

    public SettingsComponentFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object rawScope, Object rawArgs) {
        DependencyScope scope = (DependencyScope) rawScope;
        ParametersHolder args = (ParametersHolder) rawArgs;
        // Java evaluates these arguments left to right, so services are resolved in the listed
        // order. If any binding is missing, resolution stops at that point and no PrefetchScope is
        // built. Reordering the list must follow the constructor's parameter order, since several
        // parameters may share a supertype and a swap could still compile.
        return new PrefetchScope(
                (PackageNameSource) scope.resolve(null, Reflection.getOrCreateKotlinClass(PackageNameSource.class), null),
                (CacheRegistry) scope.resolve(null, Reflection.getOrCreateKotlinClass(CacheRegistry.class), null),
                (IconRegistry) scope.resolve(null, Reflection.getOrCreateKotlinClass(IconRegistry.class), null),
                (PackageListener) scope.resolve(null, Reflection.getOrCreateKotlinClass(PackageListener.class), null),
                (IoDispatcher) scope.resolve(null, Reflection.getOrCreateKotlinClass(IoDispatcher.class), null),
                (Context) scope.resolve(null, Reflection.getOrCreateKotlinClass(Context.class), null),
                (PurchaseManager) scope.resolve(null, Reflection.getOrCreateKotlinClass(PurchaseManager.class), null),
                (UserProfileSource) scope.resolve(null, Reflection.getOrCreateKotlinClass(UserProfileSource.class), null),
                (ThemeSource) scope.resolve(null, Reflection.getOrCreateKotlinClass(ThemeSource.class), null),
                (BottomSheetController) scope.resolve(null, Reflection.getOrCreateKotlinClass(BottomSheetController.class), null),
                (ProfileManager) scope.resolve(null, Reflection.getOrCreateKotlinClass(ProfileManager.class), null),
                (FeedRepository) scope.resolve(null, Reflection.getOrCreateKotlinClass(FeedRepository.class), null),
                (ImageCache) scope.resolve(null, Reflection.getOrCreateKotlinClass(ImageCache.class), null),
                (CoroutineScope) scope.resolve(null, Reflection.getOrCreateKotlinClass(CoroutineScope.class), null),
                (IconSyncer) scope.resolve(null, Reflection.getOrCreateKotlinClass(IconSyncer.class), null),
                (SharedPreferences) scope.resolve(null, Reflection.getOrCreateKotlinClass(SharedPreferences.class), null),
                (PreferenceStore) scope.resolve(null, Reflection.getOrCreateKotlinClass(PreferenceStore.class), null),
                (OnboardingFlags) scope.resolve(null, Reflection.getOrCreateKotlinClass(OnboardingFlags.class), null),
                (ProfileRefresher) scope.resolve(null, Reflection.getOrCreateKotlinClass(ProfileRefresher.class), null),
                (ErrorReporter) scope.resolve(null, Reflection.getOrCreateKotlinClass(ErrorReporter.class), null)
        );
    }
}
