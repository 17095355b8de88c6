package app.launcher;

import android.content.Context;
import android.content.SharedPreferences;
import kotlinx.coroutines.CoroutineScope;

/**
 * Builds a PrefetchScope from twenty services resolved out of the scope; the invocation args are
 * cast but not used.
 */
public final class SettingsComponentFactory extends LambdaBase implements BinaryFunction {
    public static final SettingsComponentFactory INSTANCE = new SettingsComponentFactory();

    public SettingsComponentFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object rawScope, Object rawArgs) {
        DependencyScope scope = (DependencyScope) rawScope;
        InvocationArgs args = (InvocationArgs) rawArgs;
        // Java evaluates these arguments left to right, so services are resolved in the listed
        // order. If any binding is missing, resolution stops at that point and no PrefetchScope is
        // built. Reordering the list must follow the constructor's parameter order, since several
        // parameters may share a supertype and a swap could still compile.
        return new PrefetchScope(
                (PackageNameSource) scope.resolve(null, TypeKeys.<PackageNameSource>keyOf(PackageNameSource.class), null),
                (CacheRegistry) scope.resolve(null, TypeKeys.<CacheRegistry>keyOf(CacheRegistry.class), null),
                (IconRegistry) scope.resolve(null, TypeKeys.<IconRegistry>keyOf(IconRegistry.class), null),
                (PackageListener) scope.resolve(null, TypeKeys.<PackageListener>keyOf(PackageListener.class), null),
                (IoDispatcher) scope.resolve(null, TypeKeys.<IoDispatcher>keyOf(IoDispatcher.class), null),
                (Context) scope.resolve(null, TypeKeys.<Context>keyOf(Context.class), null),
                (PurchaseManager) scope.resolve(null, TypeKeys.<PurchaseManager>keyOf(PurchaseManager.class), null),
                (UserProfileSource) scope.resolve(null, TypeKeys.<UserProfileSource>keyOf(UserProfileSource.class), null),
                (ThemeSource) scope.resolve(null, TypeKeys.<ThemeSource>keyOf(ThemeSource.class), null),
                (BottomSheetController) scope.resolve(null, TypeKeys.<BottomSheetController>keyOf(BottomSheetController.class), null),
                (ProfileManager) scope.resolve(null, TypeKeys.<ProfileManager>keyOf(ProfileManager.class), null),
                (FeedRepository) scope.resolve(null, TypeKeys.<FeedRepository>keyOf(FeedRepository.class), null),
                (ImageCache) scope.resolve(null, TypeKeys.<ImageCache>keyOf(ImageCache.class), null),
                (CoroutineScope) scope.resolve(null, TypeKeys.<CoroutineScope>keyOf(CoroutineScope.class), null),
                (IconSyncer) scope.resolve(null, TypeKeys.<IconSyncer>keyOf(IconSyncer.class), null),
                (SharedPreferences) scope.resolve(null, TypeKeys.<SharedPreferences>keyOf(SharedPreferences.class), null),
                (PreferenceStore) scope.resolve(null, TypeKeys.<PreferenceStore>keyOf(PreferenceStore.class), null),
                (OnboardingFlags) scope.resolve(null, TypeKeys.<OnboardingFlags>keyOf(OnboardingFlags.class), null),
                (ProfileRefresher) scope.resolve(null, TypeKeys.<ProfileRefresher>keyOf(ProfileRefresher.class), null),
                (ErrorReporter) scope.resolve(null, TypeKeys.<ErrorReporter>keyOf(ErrorReporter.class), null)
        );
    }
}
