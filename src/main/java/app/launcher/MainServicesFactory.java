package app.launcher;

import kotlin.jvm.internal.Lambda;
import android.content.SharedPreferences;
import common.AppScope;

/**
 * Builds a Notifier from twenty-five services resolved out of the dependency scope; each cast must
 * match the constructor's parameter type at that position.
 */
public final class MainServicesFactory extends Lambda implements BinaryFunction {
    /**
     * Stateless, so one shared instance can serve every resolution.
     */
    public static final MainServicesFactory INSTANCE = new MainServicesFactory();

    public MainServicesFactory() {
        // Arity 2 matches invoke's two arguments; the second argument is never read.
        super(2);
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // The first argument must be a DependencyScope, or the cast throws ClassCastException
        // before any service is resolved.
        DependencyScope factory = (DependencyScope) o;
        // Arguments are resolved in constructor order, so reordering a line here changes which
        // dependency is requested first; every lookup passes null for both qualifier slots.
        return new Notifier(
                (AppScope) factory.get(null, TypeKeys.of(AppScope.class), null),
                (SharedPreferences) factory.get(null, TypeKeys.of(SharedPreferences.class), null),
                (FeedRepository) factory.get(null, TypeKeys.of(FeedRepository.class), null),
                (ConfigStore) factory.get(null, TypeKeys.of(ConfigStore.class), null),
                (Geometry) factory.get(null, TypeKeys.of(Geometry.class), null),
                (SessionCache) factory.get(null, TypeKeys.of(SessionCache.class), null),
                (BottomSheetController) factory.get(null, TypeKeys.of(BottomSheetController.class), null),
                (Formatter) factory.get(null, TypeKeys.of(Formatter.class), null),
                (SyncScheduler) factory.get(null, TypeKeys.of(SyncScheduler.class), null),
                (PreferenceHost) factory.get(null, TypeKeys.of(PreferenceHost.class), null),
                (Cache) factory.get(null, TypeKeys.of(Cache.class), null),
                (DeviceInfo) factory.get(null, TypeKeys.of(DeviceInfo.class), null),
                (InputMapper) factory.get(null, TypeKeys.of(InputMapper.class), null),
                (DimensionsListener) factory.get(null, TypeKeys.of(DimensionsListener.class), null),
                (ProfileState) factory.get(null, TypeKeys.of(ProfileState.class), null),
                (CalendarContext) factory.get(null, TypeKeys.of(CalendarContext.class), null),
                (ConfigReader) factory.get(null, TypeKeys.of(ConfigReader.class), null),
                (FlipConfigProvider) factory.get(null, TypeKeys.of(FlipConfigProvider.class), null),
                (OnboardingSettings) factory.get(null, TypeKeys.of(OnboardingSettings.class), null),
                (ActivityHooks) factory.get(null, TypeKeys.of(ActivityHooks.class), null),
                (PurchaseManager) factory.get(null, TypeKeys.of(PurchaseManager.class), null),
                (ServerApi) factory.get(null, TypeKeys.of(ServerApi.class), null),
                (LauncherPromptSource) factory.get(null, TypeKeys.of(LauncherPromptSource.class), null),
                (SearchSuggestionsRepository) factory.get(null, TypeKeys.of(SearchSuggestionsRepository.class), null),
                (PermissionChecker) factory.get(null, TypeKeys.of(PermissionChecker.class), null)
        );
    }
}
