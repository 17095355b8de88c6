package dralalio.launcher;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;

import app.OnboardingManager;

import dralalio.launcher.ui.HomeActivity;

import org.junit.Test;
import org.koin.core.Koin;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The update's migration asks Koin for onboarding, whose device features come from the first-commit ContextHolderFactory. */
@RunWith(RobolectricTestRunner.class)
public class DependencyGraphTest {
    @Test
    public void lowRamDeviceNeverOffersTheNotificationPrompt() {
        Context app = RuntimeEnvironment.getApplication();
        // Must be set before start-up: the onboarding features are read from the device when the
        // program builds them.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setIsLowRamDevice(true);
        SharedPreferences prefs = app.getSharedPreferences("dralalio.launcher_preferences", Context.MODE_PRIVATE);
        // A stored older version runs the update's migration at start-up. Onboarding flags of 0
        // mean no prompt is done yet.
        prefs.edit().putInt("dralalio.launcher.key.VERSION_NAME", 440)
                .putLong("dralalio.launcher.key.ONBOARDING_FLAGS", 0L).commit();

        Robolectric.buildActivity(HomeActivity.class).setup();

        OnboardingManager onboarding = (OnboardingManager) GlobalContext.INSTANCE.get().get(
                kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(OnboardingManager.class), null, null);
        // On a low-RAM device the device-dependent features come out disabled.
        assertFalse(onboarding.featureFlags.enabled);
        // Not yet done (flags were 0), yet the notification prompt (16) is held back on this device.
        assertFalse((onboarding.onboardingFlags & 16L) == 16L);
        assertFalse(onboarding.canShowFlag(OnboardingManager.ONBOARDING_FEATURE_FLAGGED));

        // Every object that KoinBootstrap builds through a first-commit definition class comes out of the started program.
        Koin koin = GlobalContext.INSTANCE.get();
        // Each class is asked for without a qualifier, so each must have a default definition.
        Class<?>[] built = {
            app.launcher.SharedPrefsStore.class, app.launcher.ItemHolder.class, app.launcher.AppDao.class,
            app.launcher.ShortcutConfig.class, app.launcher.MonthlySubscriptionFlag.class,
            app.launcher.NotificationDotsController.class, app.launcher.DimensionsListener.class,
            app.launcher.ConfigLoader.class, app.launcher.ListenerService.class, app.launcher.InputMapper.class,
            app.launcher.ArtServices.class, app.launcher.AuthService.class, app.launcher.FileStore.class,
            app.launcher.SessionHooks.class, app.launcher.ConnectionPool.class, app.launcher.DatabaseService.class,
            app.launcher.AppServices.class, app.launcher.SubscriptionConfig.class, app.launcher.EmptyController.class,
            app.launcher.DefaultPlaceholder.class, app.launcher.EntryBundle.class, app.launcher.PackageService.class,
            app.launcher.SettingsSync.class, app.launcher.EventHub.class,
            app.launcher.SettingsHolder.class, app.launcher.ServiceBundle.class, app.launcher.SyncService.class,
            app.launcher.IndexService.class, app.launcher.FeedService.class, app.launcher.RewardTable.class,
            app.launcher.AppStartup.class, app.launcher.Keyboard.class, app.launcher.UserService.class,
            app.launcher.ServiceWrapper.class, app.launcher.ReportBuilder.class, app.launcher.ProgressTracker.class,
            app.launcher.NotifierService.class,
            app.launcher.ConfigHolder.class, app.launcher.MenuController.class, app.launcher.SettingsHost.class,
            app.launcher.DatabaseHost.class, app.launcher.Notifier.class, app.launcher.BackupManager.class,
            app.launcher.LauncherBundle.class,
            app.launcher.AccountService.class, app.launcher.RepositoryService.class, app.launcher.PreferencesService.class,
            app.launcher.PairBundle.class, app.launcher.SessionController.class, app.launcher.ProfileBundle.class,
            app.launcher.ProfileController.class, app.launcher.ServiceGraph.class, app.launcher.PreferenceScreen.Factory.class,
            app.launcher.SecondaryServices.class, app.launcher.PrefetchScope.class, app.launcher.ThemeController.class,
            app.launcher.WidgetCoordinator.class, app.launcher.ScreenBundle.class,
            app.launcher.DatabaseServices.class, app.launcher.CacheManager.class, app.launcher.PurchaseEnvironment.class,
            app.launcher.LargeService.class,
        };
        for (Class<?> type : built) {
            Object made = koin.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(type), null, null);
            // The class name is the message, so a failure names the type that did not resolve.
            assertTrue(type.getName(), type.isInstance(made));
        }
        // InstanceProvider hands out the Metrics single.
        assertTrue(((kotlin.jvm.functions.Function0<?>) koin.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(
                app.launcher.InstanceProvider.class), null, null)).invoke() == koin.get(
                kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.launcher.Metrics.class), null, null));
        // SyncService's second definition (DualServiceFactory.SyncServiceFactory) is registered under a name.
        assertTrue(koin.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.launcher.SyncService.class),
                org.koin.core.qualifier.QualifierKt.named("appScope"), null) instanceof app.launcher.SyncService);
        // NetworkClient's definition (SingleServiceFactory) builds it from the Resolver, under a name beside the app's scope one.
        assertTrue(koin.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.launcher.NetworkClient.class),
                org.koin.core.qualifier.QualifierKt.named("resolver"), null) instanceof app.launcher.NetworkClient);
        // LargeServiceBinding builds a second AppServices from twelve objects, under a name beside DatabaseModuleFactory's.
        assertTrue(koin.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.launcher.AppServices.class),
                org.koin.core.qualifier.QualifierKt.named("largeService"), null) instanceof app.launcher.AppServices);
        // FieldAccessorFactory exposes the FieldHolder's value (the app's preferences) as its own binding.
        assertTrue(koin.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Object.class),
                org.koin.core.qualifier.QualifierKt.named("fieldValue"), null) == koin.get(
                kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null));
    }
}
