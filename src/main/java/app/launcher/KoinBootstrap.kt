/*
 * Builds the app's dependency graph as one Koin module and starts Koin globally with it. configure
 * adds the module to the KoinStarter's application and registers that application with
 * GlobalContext. declareAll lists the definitions: mostly singles built once on first lookup, some
 * factories built anew on each lookup, and a few createdAtStart singles built eagerly. Many
 * entries hand work to definition objects through build, which passes them a Scope wrapper over
 * the Koin scope plus the lookup parameters. Several instances are re-exposed under other types or
 * qualifiers, so one object can answer several lookups.
 */
package app.launcher

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.LauncherApps
import android.os.UserManager
import androidx.room.Room
import dralalio.launcher.savesystem.Database
import common.AppInfo
import common.AppScope
import common.VersionPrefs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.StateFlow
import okhttp3.OkHttpClient
import java.lang.ref.WeakReference
import org.koin.core.context.GlobalContext
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.core.parameter.ParametersHolder
import org.koin.dsl.module
import org.koin.core.scope.Scope as KoinScope

/**
 * Declares the app's Koin modules: the application's own objects, then every definition of the
 * app, each built through its definition class.
 */
class KoinBootstrap(private val context: Context) {

  /**
   * Lookups through GlobalContext only work after this call, because it registers the starter's
   * application as the global Koin instance.
   */
  fun configure(starter: KoinStarter) {
    // The starter's application receives one module holding all of declareAll's definitions before
    // GlobalContext registers it.
    GlobalContext.startKoin(starter.application.modules(module { declareAll() }))
  }

  /**
   * Declaration order does not set construction order. Singles are built lazily on first lookup,
   * and each get() inside a definition resolves its dependency at that moment, so an entry may
   * depend on one declared further down.
   */
  private fun Module.declareAll() {
    // Every get<Context>() returns the one context given to the constructor, whatever kind of
    // context it is.
    single<Context> { context }
    // packageName + "_preferences" in private mode is the file that Android's default shared
    // preferences also use, so both views see the same keys.
    single<SharedPreferences> {
      context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
    }
    // SupervisorJob keeps one failed child coroutine from cancelling the shared scope and its
    // other children; work in this scope starts on the main thread.
    single<CoroutineScope> { CoroutineScope(SupervisorJob() + Dispatchers.Main) }
    // One database file named "launcher" serves the app; allowMainThreadQueries stops Room from
    // throwing when a query runs on the main thread.
    single<Database> { Room.databaseBuilder(context, Database::class.java, "launcher").allowMainThreadQueries().build() }
    single { RemoteConfig(context) }
    single { AppInfo(context) }
    single { AppScope() }
    single { VersionPrefs(get()) }
    // One DialogStackManager instance answers lookups of both PurchaseManager and ConfigStore2.
    single<PurchaseManager> { DialogStackManager(context) } bind ConfigStore2::class
    // Casts the application context to Application; if the application context were not one, the
    // first lookup would throw here.
    single<ActivityHooks> { CurrentActivityHooks(context.applicationContext as android.app.Application) }
    single<LauncherPromptSource> { LauncherPromptManager(context, get(), get(), get()) }
    single<PermissionChecker2> { PermissionChecker(context, get(), get(), context.packageManager) }
    single { CalendarContext(get(), get(), get(), get()) }
    single<NextAlarmTimeSource> { NextAlarmSyncer(get(), get(), get()) }
    single { ConfigsMonitor() }
    single { ThemeStore(get(), get()) }
    single<PreferenceHost> { AnalyticsLog(get()) }
    single { SessionStore(get(), get(), get()) }
    // it is the ParametersHolder of the lookup; build hands it, together with a Scope wrapper, to
    // the definition object, which picks out what it needs.
    single<SharedPrefsStore> { build(PreferencesStoreFactory.INSTANCE, it) }
    single { ActionContext.EntryType(context, get()) }
    // The type argument fixes what build casts the definition's result to. That cast is unchecked,
    // so a mismatch only shows up where the value is used.
    single { build<ItemHolder>(ItemHolderFactory.INSTANCE, it) }
    single { ShortcutDependencies(get<ActionContext.EntryType>(), null) }
    single { WidgetDependencies(get<ActionContext.EntryType>()) }
    single { Analytics() }
    single { NetworkClient(get<CoroutineScope>()) }
    single { ProfileChangeListener(context) }
    single<UserProfileSource> { UserProfileManager(context, get()) }
    single { Settings2(get()) }
    single { AppStateRepository(get()) }
    single<AppDao> { build(DatabaseFactory.INSTANCE, it) }
    // ItemCache gets a DatabaseSnapshot made here around a resolved value rather than a shared
    // one. The same ItemCache also answers ProfileManager lookups.
    single {
      ItemCache(DatabaseSnapshot(get()), get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
    } bind ProfileManager::class
    single { build<ShortcutConfig>(ShortcutConfigFactory.INSTANCE, it) }
    single { ShortcutIdResolver(get()) }
    // Takes the shortcut DAO straight from the Database single; ShortcutDao lookups further down
    // go through the same Database call.
    single { ShortcutSource(get<Database>().shortcutDao(), get(), get(), get()) }
    single<ProfileRefresher> { LauncherShortcutHost(get(), context, get(), get(), get(), get(), get()) }
    single { ProfileStore(get(), get(), get(), get(), get(), get(), get()) }
    single { ScreenDecorationsManager() }
    single { Inspector() }
    single { SettingsStore2() }
    single { ThemeManager(context, get()) }
    single { AppsRepository(context) }
    single { ShortcutsRepository(get()) }
    single { WidgetsRepository(get()) }
    single { IconsRepository(context) }
    single { UsageRepository() }
    single { NotificationsRepository() }
    single { SearchRepository(context, get()) }
    single { LauncherModel(context, get(), get()) }
    single<SignInClient> { AccountAuthClient(context) }
    single { SyncConfig() }
    single { LocaleProvider(context, get()) }
    // Dispatchers.Main is passed explicitly, so this manager's dispatcher is not the
    // CoroutineDispatcher single, which resolves to IO.
    single { app.OnboardingManager(get(), get(), get(), get(), get(), get(), get(), Dispatchers.Main) }
    single { AnalyticsHost(get(), get(), get(), get()) }
    single { SyncScheduler(get()) }
    single { IconAssistant() }
    single { MusicOptions(get(), get()) }
    single { OnboardingViewModel(context, get(), get()) }
    // A factory, so each lookup reads the activity that ActivityHooks holds at that moment. When
    // none is held, or it has been collected, value?.get() is null and the cast to the non-null
    // ActivityHost throws. Resolve it only while an activity is alive.
    factory<ActivityHost> { (get<ActivityHooks>().activityState as StateFlow<WeakReference<Activity>?>).value?.get() as ActivityHost }
    // Also a factory, so each ParentHost wraps the root view of the activity that is current at
    // lookup time.
    factory { ParentHost(get<ActivityHost>().rootView()) }
    single { PreferenceSettings(get()) }
    single { ListenerHost() }
    single { DeviceRepository(context) }
    single { HapticFeedbackController(context, get()) }
    single { FavoritesRepository(get()) }
    single { StateRegistry() }
    single<ShortcutDao> { get<Database>().shortcutDao() }
    single { FeedRepository(context, get(), get(), get(), get()) }
    // These two singles are typed LauncherApps and UserManager, so a plain get() can inject the
    // platform services.
    single { context.getSystemService(LauncherApps::class.java) }
    single { context.getSystemService(UserManager::class.java) }
    single { ThemeHost(get(), context.packageManager, get(), get(), get(), get(), get(), get(), get()) }
    // The search callback looks up AppListController only when it runs, so building ConfigHost
    // does not build AppListController.
    single { ConfigHost(get(), context.packageManager, SearchCallback { item, query -> get<AppListController>().onSearchQuery(item, query) }, context.contentResolver, get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    // inject() hands ScreenHost a Lazy, so that dependency is resolved on first use rather than
    // when ScreenHost is built. The ProfileController here is a new instance, separate from the
    // ProfileController single declared later.
    single { ScreenHost(context, get(), get(), ProfileController(get(), context.packageManager), get(), inject(), get(), get()) }
    single { AppListController(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    // data
    single { ProfileSync(get(), get(), get(), get(), get(), get(), get(), get()) }
    // The !! makes the first lookup throw NullPointerException on a device that returns no
    // UsageStatsManager.
    single { DatabaseController(context.getSystemService(android.app.usage.UsageStatsManager::class.java)!!, get(), get(), get(), get(), get()) }
    // call shortcuts
    single { IntentLauncher(context) }
    single { EntryValue(context) }
    // weather
    single { WeatherSettings(get()) }
    single { AddressResolver(context) }
    single { WeatherLocationStore(context, get(), get(), get(), get()) }
    single { WeatherViewModel(get(), get(), get(), get(), get(), get()) }
    // quick actions, purchase pro, settings
    single { build<MonthlySubscriptionFlag>(SingleDependencyBinding.INSTANCE, it) }
    // The repository wraps StoreBilling.INSTANCE and also answers DeviceState lookups.
    single { PurchaseRepository(com.android.vending.billing.StoreBilling.INSTANCE) } bind DeviceState::class
    single { BottomSheetController(context) }
    single { ScreenNavigator() }
    single { ScreenLocker(context) }
    single { CalendarHandler(context) }
    single { ActionHandler(get()) }
    // notification dots
    single(createdAtStart = true) { build<NotificationDotsController>(NotificationDotsBinding.INSTANCE, it) } bind DotsHost::class
    // wallpaper colours and themes
    single(createdAtStart = true) {
      // Also eager, so this controller exists before anything asks for it. It gets a fresh
      // WallpaperSource and also answers Throttle lookups.
      WallpaperThemeController(get<AppScope>(), context, get(), get<ActivityHooks>(), WallpaperSource(), get(), get())
    } bind Throttle::class
    // widgets, coin flip
    single { dralalio.launcher.widget.WidgetManager(context, get(), get(), get()) }
    single { FlipConfigProvider() }
    // home screen
    single<DimensionsListener> { build<HomeScreenLayout>(ContextPreferencesFactory.INSTANCE, it) }
    // Both lazy blocks defer resolving AppListController and Inspector until the payload first
    // reads them. NotificationHsiManager is constructed here rather than resolved.
    single { ScreenController.Payload(context, get(), lazy { get<AppListController>() }, lazy { get<Inspector>() }, get(), get(), get(), NotificationHsiManager(), get()) }
    // search
    single { OkHttpClient() }
    single { SearchEngines(get()) }
    single { SearchSuggestionsRepository(get(), get(), get(), get()) }
    // dependency graph
    factory { build<ConfigLoader>(ContextHolderFactory.INSTANCE, it) }
    single { build<ListenerService>(BoundServiceFactory.INSTANCE, it) }
    // home screen joins
    single { AppPopup(get(), get(), get(), get()) }
    // deep links, settings entries
    single { AgendaNavigator(context) }
    single { NetworkClient2(get(), get()) }
    single { EventBus() }
    // Sesame integration
    single(createdAtStart = true) {
      SesameIntegration(get(), get(), get(), get(), get(), get(), context, get(), get(), get(), ShortcutBuilderFactory(get(), get()))
    }
    // icons, icon packs
    single<PackageNameSource> { IconPackStore(context, get()) }
    // The icon size is read in pixels from the dimension resource once, when the single is first
    // built, and kept for the IconFactory's lifetime.
    single { IconFactory(context, get(), get(), context.resources.getDimensionPixelSize(dralalio.launcher.R.dimen.app_icon_size)) }
    // default-launcher and update prompts, changelog
    single(createdAtStart = true) { LauncherPromptPresenter(context, get(), get(), get(), get(), get(), get(), get()) } bind LauncherPrompt::class
    factory { build<AppContextWrapper>(ContextServiceFactory.INSTANCE, it) }
    single { CacheRegistry() }
    single<common.ChangelogRepository> { ChangelogNotifier(context, get(), get(), get()) }
    // folders and app options, pinned shortcuts
    single<AuthClient> { FolderStore(get(), get()) }
    // A factory: each lookup builds a new ViewItem, with Dispatchers.IO passed directly.
    factory { ViewItem(get(), get(), get(), get(), Dispatchers.IO, get(), get()) }
    // onboarding (the notification prompt's InputMapper reads the dots controller)
    single<SettingsRepository> { get<NotificationDotsController>() }
    single { build<InputMapper>(InputMapperBinding.INSTANCE, it) }
    // purchase pro (web checkout of the pro licence; the setting PURCHASE_PRO_API_URL names its server)
    single { build<PurchaseEnvironment>(ThemeServiceFactory.INSTANCE, it) }
    // notification popup and quick reply
    single { DraftStore() }
    single { KeyboardHost() }
    // shortcuts started as AppShortcutItem (call shortcuts ask PermissionChecker2)
    single { ShortcutErrorHandler(context) }
    single { ErrorPresenter(context) }
    single { TemplateLauncher() }
    // home screen: haptics of the coin flip and the rows
    single { build<HapticTarget>(HapticBinding.INSTANCE, it) }
    // dependency graph: the definition classes
    single<PermissionChecker> { get<PermissionChecker2>() as PermissionChecker }
    // Reads System.currentTimeMillis() on each call, which is wall-clock time and moves when the
    // device time is changed.
    single { GameClock { System.currentTimeMillis() } }
    single { context.packageManager }
    single { build<ArtServices>(ArtServicesFactory.INSTANCE, it) }
    single { build<AuthService>(AuthServiceFactory.INSTANCE, it) }
    single { build<FileStore>(ContextAwareFactory.INSTANCE, it) }
    single { build<SessionHooks>(ContextServiceBinding.INSTANCE, it) }
    single { build<ConnectionPool>(ConnectionPoolFactory.INSTANCE, it) }
    single { build<DatabaseService>(DatabaseServiceFactory.INSTANCE, it) }
    single { build<AppServices>(DatabaseModuleFactory.INSTANCE, it) }
    single { build<SubscriptionConfig>(DependencyWrapperFactory.INSTANCE, it) }
    single { build<EmptyController>(EmptyControllerFactory.INSTANCE, it) }
    single { build<DefaultPlaceholder>(EmptyServiceFactory.INSTANCE, it) }
    single { build<EntryBundle>(EntryBundleFactory.INSTANCE, it) }
    single { build<PackageService>(PackageServiceFactory.INSTANCE, it) }
    single { build<SettingsSync>(SettingsNetworkFactory.INSTANCE, it) }
    single { build<EventHub>(SingleDependencyFactory.INSTANCE, it) }
    // weather location sheet (LocationWeatherUpdater)
    single { LocationSource(context, get(), get()) }
    // shortcuts: the start-up ShortcutsRepository is the ShortcutRepository
    single<ShortcutRepository> { get<ShortcutsRepository>() }
    // dependency graph
    single { build<SettingsHolder>(PreferenceServicesFactory.INSTANCE, it) }
    single { ResourceCache() }
    single { build<ServiceBundle>(ServiceBundleFactory2.INSTANCE, it) }
    single { ConfigStore() }
    single { build<SyncService>(ServiceBundleFactory.INSTANCE, it) }
    // The "appScope" qualifier keeps this second SyncService, built by another factory, apart from
    // the unnamed one; only lookups with that qualifier get it.
    single(org.koin.core.qualifier.named("appScope")) { build<SyncService>(DualServiceFactory.SyncServiceFactory.INSTANCE, it) }
    single { build<IndexService>(DualServiceFactory.INSTANCE, it) }
    // A plain get<CoroutineDispatcher>() resolves to Dispatchers.IO.
    single<kotlinx.coroutines.CoroutineDispatcher> { Dispatchers.IO }
    single { build<FeedService>(QuadServiceFactory.INSTANCE, it) }
    single { StorageHelper() }
    single { build<RewardTable>(RewardTableFactory.INSTANCE, it) }
    single { Metrics() }
    single { build<AppStartup>(CompositeServiceFactory.INSTANCE, it) }
    single { ViewRegistry() }
    single { build<Keyboard>(KeyboardFactory.INSTANCE, it) }
    single { UserSession() }
    single { build<UserService>(PlainServiceFactory.INSTANCE, it) }
    single { ServiceProvider() }
    single { build<ServiceWrapper>(WrappedServiceFactory.INSTANCE, it) }
    factory { PurchasePlanSheet.PurchasePayload(get(), get(), get(), get()) }
    single { build<ReportBuilder>(DatabaseAccessFactory.INSTANCE, it) }
    single { build<ProgressTracker>(ProgressModuleFactory.INSTANCE, it) }
    single { NotificationChannels() }
    single { build<NotifierService>(ProviderFactory.INSTANCE, it) }
    // icon packs: the section reloads the icons when the applied pack changes
    single<IconCacheStore> { get<CacheRegistry>() }
    // Builds a PackageRepository of its own here, which is a separate instance from the
    // PackageRepository single.
    single { ServiceContainer(get(), get(), get(), get(), PackageRepository(get()), get(), get(), get(), get()) }
    // Casts the PackageNameSource single back to IconPackStore, so IconPackStore,
    // PackageNameSource and IoDispatcher lookups all reach one instance.
    single { get<PackageNameSource>() as IconPackStore }
    single<IoDispatcher> { get<IconPackStore>() }
    single { SettingsChanges(get()) }
    single { ResourceMonitor(context, get()) }
    // Built eagerly and registered under the BaseSection type, so it exists before any lookup asks
    // for it.
    single<BaseSection>(createdAtStart = true) { IconPackSection(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    // dependency graph
    single { ConfigHolder(get()) }
    // Each lookup wraps the current Koin scope in a new Scope adapter inside a new
    // InstanceProvider.
    factory { InstanceProvider(Scope(this)) }
    single { Options() }
    single { Geometry() }
    single { build<MenuController>(NotificationModuleFactory.INSTANCE, it) }
    single { Formatter() }
    single { Settings() }
    single { build<SettingsHost>(DatabaseBackedFactory.INSTANCE, it) }
    single { LauncherSettings() }
    single { Resolver() }
    single { build<DatabaseHost>(DatabaseBinding.INSTANCE, it) }
    single { SessionCache() }
    single { Cache() }
    single { DeviceInfo() }
    single { ProfileState() }
    single { ConfigReader() }
    single { OnboardingSettings() }
    single { ServerApi() }
    single { build<Notifier>(MainServicesFactory.INSTANCE, it) }
    single { build<BackupManager>(ContextModuleFactory.INSTANCE, it) }
    single { Scheduler() }
    // Reuses ErrorReporter's own static instance instead of creating one, so Koin lookups and
    // direct users share it.
    single { ErrorReporter.instance }
    single { PackageRepository(get()) }
    single { build<LauncherBundle>(LauncherBundleFactory.INSTANCE, it) }
    // dependency graph
    single { build<AccountService>(PairServiceFactory.INSTANCE, it) }
    single { build<RepositoryService>(RepositoryServiceFactory.INSTANCE, it) }
    single<Codec> { get<ActivityHooks>() }
    single { build<PreferencesService>(PreferencesServiceFactory.INSTANCE, it) }
    single { build<PairBundle>(PairBundleFactory.INSTANCE, it) }
    single { Navigator() }
    single { build<SessionController>(SessionModuleFactory.INSTANCE, it) }
    single { ProviderSet() }
    single { Logger2() }
    single { build<ProfileBundle>(ProfileBundleFactory.INSTANCE, it) }
    // The "resolver" qualifier lets this NetworkClient sit beside the unnamed one, which is built
    // directly from the CoroutineScope; each qualifier yields its own instance.
    single(org.koin.core.qualifier.named("resolver")) { build<NetworkClient>(SingleServiceFactory.INSTANCE, it) }
    single { ScreenContext() }
    single { RequestQueue() }
    single { build<ProfileController>(ZoneModuleFactory.INSTANCE, it) }
    single { DeviceStore() }
    single { ServiceHub() }
    single { android.app.backup.BackupManager(context) }
    single { GraphOptions() }
    single { build<ServiceGraph>(ServiceGraphFactory.INSTANCE, it) }
    single { SettingsReader() }
    single { build<PreferenceScreen.Factory>(SettingsBinding.INSTANCE, it) }
    // A factory, so each lookup reads AppListController's screenState at that moment, while the
    // controller itself stays a single.
    factory { get<AppListController>().screenState }
    single { build<SecondaryServices>(SecondaryServicesFactory.INSTANCE, it) }
    single { IconRegistry() }
    single { PackageListener() }
    single { ThemeSource() }
    single { ImageCache() }
    single { IconSyncer(get(), get()) }
    single { PreferenceStore(get()) }
    single { OnboardingFlags() }
    single { build<PrefetchScope>(SettingsComponentFactory.INSTANCE, it) }
    single { PreferenceScreen.Entry() }
    single { build<ThemeController>(ProviderModuleFactory.INSTANCE, it) }
    single { LauncherDependencies() }
    single { build<WidgetCoordinator>(WidgetServiceFactory.INSTANCE, it) }
    // shortcuts
    factory { ShortcutManager(get(), ShortcutManager.Resolver(get(), get())) }
    // app data (FilterItemsCoroutine)
    single { InstalledItems(get(), get(), get(), get()) }
    // purchase pro (the plan sheet's buy-button provider is the ImageLoader the definition classes resolve)
    single<ImageLoader> { get<BottomSheetController>() }
    // calendar sheet
    single { CalendarPermissionHandler(get(), get(), get()) }
    // Takes the upcoming events of CalendarContext and colours each event from its own color. It
    // uses a system-default-zone clock, and reads the default TimeZone through a lambda on each
    // call so later zone changes apply. Events are ordered by startTime, earliest first.
    single {
      CalendarOptions(get<CalendarContext>().upcoming, ClockFormatter(context), { it.color }, java.time.Clock.systemDefaultZone(),
        { java.util.TimeZone.getDefault() }, true, compareBy<CalendarEvent> { it.startTime })
    }
    // Each lookup gets a new CalendarDialogState.
    factory { CalendarDialogState(get(), get(), get()) }
    // dependency graph
    single { AppConfig() }
    factory { build<ScreenBundle>(ScreenBundleFactory.INSTANCE, it) }
    single { FieldHolder(get<SharedPreferences>()) }
    // Typed Any and named "fieldValue", so only a lookup with that qualifier and type Any finds
    // it.
    single(org.koin.core.qualifier.named("fieldValue")) { build<Any>(FieldAccessorFactory.INSTANCE, it) }
    // settings (ReloadJob restarts the settings after a language pick)
    single { ReloadManager() }
    // dependency graph
    single { build<DatabaseServices>(DatabaseServicesFactory.INSTANCE, it) }
    single { build<CacheManager>(MultiDependencyFactory.INSTANCE, it) }
    // The logger comes from the timer of StartupTracker's shared instance, read at first lookup.
    single { StartupTracker.getInstance().timer.logger }
    single { Credentials() }
    single { Token() }
    single { build<LargeService>(LargeServiceFactory.INSTANCE, it) }
    // fonts (FontUpdateJob)
    single { FontController(context, get(), get(), get()) }
    // app data (RemovePackageAction, run when an icon pack is chosen)
    factory { RemovePackageAction(RemovePackageAction.RestoreMode.IA_AUTO_RESTORE, get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    // dependency graph (LargeServiceBinding builds the second AppServices, under a name)
    single { ServiceConfig() }
    // ProfileRepository lookups get a MemoryProfileRepository built with no arguments.
    single<ProfileRepository> { MemoryProfileRepository() }
    // The !! throws on first lookup if LauncherApps is absent; this asks the system for the
    // service again instead of using the LauncherApps single.
    single { ActiveItemSource(context.getSystemService(LauncherApps::class.java)!!, get()) }
    // A second AppServices, named "largeService", kept apart from the unnamed AppServices that
    // DatabaseModuleFactory builds.
    single(org.koin.core.qualifier.named("largeService")) { build<AppServices>(LargeServiceBinding.INSTANCE, it) }
  }

  /** Runs a definition class with the scope adapter and parameters that it casts to. */
  @Suppress("UNCHECKED_CAST")
  private fun <T> KoinScope.build(definition: Function2<Any?, Any?, Any?>, params: ParametersHolder): T =
    definition.invoke(Scope(this), params) as T
}
