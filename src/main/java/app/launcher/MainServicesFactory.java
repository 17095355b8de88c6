/*
 * Creates a Notifier from twenty-five collaborators resolved out of a DependencyScope. INSTANCE is
 * the object callers use as a two-argument Kotlin function. Its invoke casts the first argument to
 * DependencyScope. It then calls get once per collaborator, keyed by that collaborator's Kotlin
 * class and with null as the first and third arguments. Each result is cast to the matching
 * constructor parameter type, and the new Notifier is returned.
 */
package app.launcher;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import android.content.SharedPreferences;
import common.AppScope;

public final class MainServicesFactory extends Lambda implements Function2 {
    /**
     * The class holds no instance fields, so this single shared instance behaves identically on
     * every invocation.
     */
    public static final MainServicesFactory INSTANCE = new MainServicesFactory();

    /**
     * The constructor is public and takes no arguments, so further instances can be made; they
     * behave the same as INSTANCE because none hold state.
     */
    public MainServicesFactory() {
        // Arity 2 tells the Kotlin Lambda base how many parameters invoke accepts.
        super(2);
    }

    @Override
    public final Object invoke(Object scopeArg, Object argsArg) {
        // A receiver of any other type fails here with ClassCastException, before any of the
        // lookups below start.
        DependencyScope dependencyScope = (DependencyScope) scopeArg;
        // Arguments are evaluated left to right, so the lookups happen in the written order,
        // AppScope first and PermissionChecker last. The constructor runs only after all
        // twenty-five return. When adding or moving a parameter, keep each lookup's class key and
        // its cast the same type. The cast only fails at runtime, if the scope returns an object
        // of another type for that key.
        return new Notifier(
                (AppScope) dependencyScope.get(null, Reflection.getOrCreateKotlinClass(AppScope.class), null),
                (SharedPreferences) dependencyScope.get(null, Reflection.getOrCreateKotlinClass(SharedPreferences.class), null),
                (FeedRepository) dependencyScope.get(null, Reflection.getOrCreateKotlinClass(FeedRepository.class), null),
                (ConfigStore) dependencyScope.get(null, Reflection.getOrCreateKotlinClass(ConfigStore.class), null),
                (Geometry) dependencyScope.get(null, Reflection.getOrCreateKotlinClass(Geometry.class), null),
                (SessionCache) dependencyScope.get(null, Reflection.getOrCreateKotlinClass(SessionCache.class), null),
                (BottomSheetController) dependencyScope.get(null, Reflection.getOrCreateKotlinClass(BottomSheetController.class), null),
                (Formatter) dependencyScope.get(null, Reflection.getOrCreateKotlinClass(Formatter.class), null),
                (SyncScheduler) dependencyScope.get(null, Reflection.getOrCreateKotlinClass(SyncScheduler.class), null),
                (PreferenceHost) dependencyScope.get(null, Reflection.getOrCreateKotlinClass(PreferenceHost.class), null),
                (Cache) dependencyScope.get(null, Reflection.getOrCreateKotlinClass(Cache.class), null),
                (DeviceInfo) dependencyScope.get(null, Reflection.getOrCreateKotlinClass(DeviceInfo.class), null),
                (InputMapper) dependencyScope.get(null, Reflection.getOrCreateKotlinClass(InputMapper.class), null),
                (DimensionsListener) dependencyScope.get(null, Reflection.getOrCreateKotlinClass(DimensionsListener.class), null),
                (ProfileState) dependencyScope.get(null, Reflection.getOrCreateKotlinClass(ProfileState.class), null),
                (CalendarContext) dependencyScope.get(null, Reflection.getOrCreateKotlinClass(CalendarContext.class), null),
                (ConfigReader) dependencyScope.get(null, Reflection.getOrCreateKotlinClass(ConfigReader.class), null),
                (FlipConfigProvider) dependencyScope.get(null, Reflection.getOrCreateKotlinClass(FlipConfigProvider.class), null),
                (OnboardingSettings) dependencyScope.get(null, Reflection.getOrCreateKotlinClass(OnboardingSettings.class), null),
                (ActivityHooks) dependencyScope.get(null, Reflection.getOrCreateKotlinClass(ActivityHooks.class), null),
                (PurchaseManager) dependencyScope.get(null, Reflection.getOrCreateKotlinClass(PurchaseManager.class), null),
                (ServerApi) dependencyScope.get(null, Reflection.getOrCreateKotlinClass(ServerApi.class), null),
                (LauncherPromptSource) dependencyScope.get(null, Reflection.getOrCreateKotlinClass(LauncherPromptSource.class), null),
                (SearchSuggestionsRepository) dependencyScope.get(null, Reflection.getOrCreateKotlinClass(SearchSuggestionsRepository.class), null),
                (PermissionChecker) dependencyScope.get(null, Reflection.getOrCreateKotlinClass(PermissionChecker.class), null)
        );
    }
}
