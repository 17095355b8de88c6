package app.launcher;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import android.content.SharedPreferences;
import common.AppScope;

/**
 * Builds a Notifier from twenty-five services resolved out of the dependency scope; each cast must
 * match the constructor's parameter type at that position.
 */
public final class MainServicesFactory extends Lambda implements Function2 {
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
                (AppScope) factory.get(null, Reflection.getOrCreateKotlinClass(AppScope.class), null),
                (SharedPreferences) factory.get(null, Reflection.getOrCreateKotlinClass(SharedPreferences.class), null),
                (FeedRepository) factory.get(null, Reflection.getOrCreateKotlinClass(FeedRepository.class), null),
                (ConfigStore) factory.get(null, Reflection.getOrCreateKotlinClass(ConfigStore.class), null),
                (Geometry) factory.get(null, Reflection.getOrCreateKotlinClass(Geometry.class), null),
                (SessionCache) factory.get(null, Reflection.getOrCreateKotlinClass(SessionCache.class), null),
                (BottomSheetController) factory.get(null, Reflection.getOrCreateKotlinClass(BottomSheetController.class), null),
                (Formatter) factory.get(null, Reflection.getOrCreateKotlinClass(Formatter.class), null),
                (SyncScheduler) factory.get(null, Reflection.getOrCreateKotlinClass(SyncScheduler.class), null),
                (PreferenceHost) factory.get(null, Reflection.getOrCreateKotlinClass(PreferenceHost.class), null),
                (Cache) factory.get(null, Reflection.getOrCreateKotlinClass(Cache.class), null),
                (DeviceInfo) factory.get(null, Reflection.getOrCreateKotlinClass(DeviceInfo.class), null),
                (InputMapper) factory.get(null, Reflection.getOrCreateKotlinClass(InputMapper.class), null),
                (DimensionsListener) factory.get(null, Reflection.getOrCreateKotlinClass(DimensionsListener.class), null),
                (ProfileState) factory.get(null, Reflection.getOrCreateKotlinClass(ProfileState.class), null),
                (CalendarContext) factory.get(null, Reflection.getOrCreateKotlinClass(CalendarContext.class), null),
                (ConfigReader) factory.get(null, Reflection.getOrCreateKotlinClass(ConfigReader.class), null),
                (FlipConfigProvider) factory.get(null, Reflection.getOrCreateKotlinClass(FlipConfigProvider.class), null),
                (OnboardingSettings) factory.get(null, Reflection.getOrCreateKotlinClass(OnboardingSettings.class), null),
                (ActivityHooks) factory.get(null, Reflection.getOrCreateKotlinClass(ActivityHooks.class), null),
                (PurchaseManager) factory.get(null, Reflection.getOrCreateKotlinClass(PurchaseManager.class), null),
                (ServerApi) factory.get(null, Reflection.getOrCreateKotlinClass(ServerApi.class), null),
                (LauncherPromptSource) factory.get(null, Reflection.getOrCreateKotlinClass(LauncherPromptSource.class), null),
                (SearchSuggestionsRepository) factory.get(null, Reflection.getOrCreateKotlinClass(SearchSuggestionsRepository.class), null),
                (PermissionChecker) factory.get(null, Reflection.getOrCreateKotlinClass(PermissionChecker.class), null)
        );
    }
}
