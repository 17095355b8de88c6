/*
 * Runs the launcher's startup as one suspend call. It waits for the startup environment, applies a
 * stored forced locale, starts Koin and declares the environment and a new LauncherComponent in
 * it, then resolves core repositories and wires the LauncherModel. Next it runs preference
 * migrations keyed on the stored version code, and then either disables the gate or starts feed,
 * session, weather and item loading, depending on HomeGate.shouldSkip. Later steps resolve their
 * dependencies from the component, so Koin setup and the component declaration must come first.
 */
package app.launcher

import app.OnboardingManager
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import androidx.core.content.edit
import dralalio.launcher.core.startup.KoinInitializer
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.component.get
import org.koin.core.context.GlobalContext

class StartupTask(private val app: HomeGate) {
  /**
   * Returns the same LauncherComponent it declares in Koin; coroutines launched along the way may
   * still be running when it returns.
   */
  suspend operator fun invoke(): LauncherComponent {
    val environment = app.startup.ready()
    val appContext = environment.context

    // An absent key (null) skips the block; a tag equal to the current configuration's locale also
    // skips it, avoiding a redundant configuration update.
    environment.preferences.getString("dralalio.launcher.key.FORCED_LOCALE", null)?.let { tag ->
      val resources = appContext.resources
      val target = Locale.forLanguageTag(tag)
      val config = resources.configuration
      if (target != ConfigurationUtils.localeOf(config))
        with(config) {
          // Sets the process-wide default as well as the configuration, then pushes the
          // configuration back to the resources with the current display metrics.
          Locale.setDefault(target)
          setLocale(target)
          resources.updateConfiguration(this, resources.displayMetrics)
        }
    }

    // Placed before the GlobalContext declarations below, which need a started global Koin
    // instance.
    KoinInitializer.invokeWith(appContext)

    // make the environment and the launcher component available through Koin
    GlobalContext.get().declare(environment)
    val launcher = LauncherComponent()
    GlobalContext.get().declare(launcher)

    // resolve the core singletons eagerly
    launcher.get<AppsRepository>()
    launcher.get<ShortcutsRepository>()
    launcher.get<WidgetsRepository>()
    launcher.get<IconsRepository>()
    launcher.get<UsageRepository>()
    launcher.get<NotificationsRepository>()
    launcher.get<SearchRepository>()

    val model = launcher.get<LauncherModel>()
    model.itemLoader = ItemLoader(model.loaderConfig.source)
    model.storage.prepare()
    val sources = model.sources
    // ItemsRepository is assigned before ItemsPresenter is built, because the presenter takes
    // model.repository.
    model.repository = ItemsRepository(
      model.component,
      model.executor,
      model.cache,
      sources.apps,
      sources.shortcuts,
      sources.widgets,
      sources.contacts,
      sources.folders,
      sources.dock,
      sources.hidden,
      sources.favorites,
      sources.suggestions,
      sources.usage,
      sources.notifications,
      sources.badges,
      sources.icons,
      sources.search,
      sources.calendar,
      sources.weather,
      sources.wallpaper,
    )
    val layouts = model.layouts
    model.presenter = ItemsPresenter(model.repository, layouts.home, layouts.drawer, layouts.dock, layouts.folder)
    // The model is registered as a listener only after its repository and presenter are set.
    model.eventSource.listeners.register(model)

    val sharedPreferences = launcher.get<SharedPreferences>()

    // preference migrations
    val currentVersionCode = BuildConfig.VERSION_CODE
    // An absent key reads as 0 and is treated as a fresh install: the current code is stored, so
    // savedVersion equals currentVersionCode and no migration runs.
    var savedVersion = sharedPreferences.getInt("dralalio.launcher.key.VERSION_NAME", 0)
    if (savedVersion == 0) {
      sharedPreferences.edit { putInt("dralalio.launcher.key.VERSION_NAME", currentVersionCode) }
      savedVersion = currentVersionCode
    }
    val migrator = PreferenceMigrator()
    if (savedVersion != currentVersionCode) {
      // Stored versions are expected to be lower; a higher one makes require throw
      // IllegalArgumentException.
      require(savedVersion < currentVersionCode)

      val prefs = migrator.get<SharedPreferences>()
      val context = migrator.get<Context>()
      val editor = prefs.edit()

      // Each threshold covers every saved version at or below it, so an old install passes through
      // all later steps too. For example, savedVersion 150 runs the 157, 161 and 290 blocks and
      // later ones, but not the 119 through 140 blocks.
      if (savedVersion <= 119) editor.remove("dralalio.launcher.key.HIGH_USAGE_COUNT")
      if (savedVersion <= 120) migrator.get<ThemeManager>().reset()

      if (savedVersion <= 125 && !BuildConfig.nodoze && prefs.getBoolean("dralalio.launcher.key.N_SHORTCUTS_INITIALIZED", false)) {
        editor.putBoolean("dralalio.launcher.key.N_SHORTCUTS_INITIALIZED", false)
      }

      if (savedVersion <= 136) editor.putBoolean("dralalio.launcher.key.N_SHORTCUTS_INITIALIZED", false)

      if (savedVersion <= 140) editor.putBoolean("dralalio.launcher.key.N_SHORTCUTS_INITIALIZED", false)

      if (savedVersion <= 157) {
        editor.remove("dralalio.launcher.key.CHANGELOG_VERSION_CODE")
        editor.putInt("dralalio.launcher.key.CHANGELOG_VERSION_CODE", 156)
      }

      if (savedVersion <= 161) editor.putBoolean("dralalio.launcher.key.NEW_YEAR_SPECIAL", true)

      // A true LIMIT_MOST_USED_APPS becomes SHOW_MOST_USED_APPS=false before the old key is
      // removed; a false or absent value is just removed.
      if (savedVersion < 290) {
        if (prefs.getBoolean("dralalio.launcher.key.LIMIT_MOST_USED_APPS", false)) {
          editor.putBoolean("dralalio.launcher.key.SHOW_MOST_USED_APPS", false)
        }
        editor.remove("dralalio.launcher.key.LIMIT_MOST_USED_APPS")
      }

      if (savedVersion < 390) { editor.remove("dralalio.launcher.key.WEATHER_ALLOW_LEGACY") }

      // Below 400 a set clock swap is always turned off; at exactly 400 it is turned off only when
      // the sign-in settings report not signed in.
      if (
        savedVersion < 401 &&
        prefs.getBoolean("dralalio.launcher.key.SWAP_CLOCK_WITH_WIDGET", false) &&
        (savedVersion < 400 || !migrator.get<SignInClient>().settings.isSignedIn())
      ) {
        editor.putBoolean("dralalio.launcher.key.SWAP_CLOCK_WITH_WIDGET", false)
      }

      if (savedVersion < 410) {
        editor.remove("dralalio.launcher.key.WALLPAPER_PRIMARY_COLOR_UNDERNEATH_WHITE_TEXT")
        editor.remove("dralalio.launcher.key.WALLPAPER_IS_PRIMARY_TEXT_COLOR_LIGHT")

        // Uses the package's first install time, or the current time when the lookup throws
        // NameNotFoundException.
        migrator.get<LauncherPromptSource>().setFirstStartTime(try {
          with(context.packageManager.getPackageInfo("dralalio.launcher", 0)) { firstInstallTime }
        } catch (_: PackageManager.NameNotFoundException) {
          System.currentTimeMillis()
        })

        with(migrator.get<OnboardingManager>()) {
          // HOME_SEARCH defaults to true, so an unset key passes false here; the second flag
          // follows the account sign-in state and the rest are fixed values.
          setFlag(!preferences.getBoolean("dralalio.launcher.key.HOME_SEARCH", true), 128L)
          setFlag(get<SignInClient>().account.isSignedIn(), 8L)
          setFlag(false, 32L)
          setFlag(true, 64L)
          setFlag(true, 16L)
          setFlag(true, 512L)
          setFlag(true, 256L)
        }
      }

      if (savedVersion <= 430) {
        editor.remove("dralalio.launcher.key.KEY_ATLEAST_NOUGAT_MR1_v2")
      }

      if (savedVersion < 424) {
        migrator.get<BaseSection>().refresh(takeIfApplied = true)
      }

      if (savedVersion < 450) {
        with(migrator.get<OnboardingManager>()) {
          if (get<RemoteConfig>().isEnabled) {
            setFlag(true, 1024L)
          }
        }

        migrator.get<RemoteConfig>().refreshWidget()
      }

      if (savedVersion < 460) {
        editor.remove("dralalio.launcher.key.USE_ROUND_ICONS")
        editor.remove("dralalio.launcher.key.BP_APP_SHORTCUTS_INITIALIZED")
      }

      if (savedVersion < 470) {
        if (!migrator.get<PreferenceHost>().isChecked) {
          with(migrator.get<OnboardingManager>()) {
            setFlag(true, 2048L)
          }
        }
      }

      if (savedVersion < 472) {
        val themeManager = migrator.get<ThemeManager>()
        if (themeManager.isEditable) {
          themeManager.refreshLabels(context, triggerRefresh = true)
        }
      }

      if (savedVersion < 480) {
        // These removals use their own prefs.edit block, separate from the batched editor.
        if (prefs.contains("dralalio.launcher.key.SHOW_AM_PM")) {
          prefs.edit { remove("dralalio.launcher.key.SHOW_AM_PM") }
        }
      }

      if (savedVersion < 490) {
        if (prefs.contains("dralalio.launcher.key.ICON_SIZE_TYPE")) {
          prefs.edit { remove("dralalio.launcher.key.ICON_SIZE_TYPE") }
        }
      }

      // Commits the batched editor changes asynchronously; prefs reads above saw values from
      // before these edits.
      editor.apply()

      // Remaining migration work runs on the migrator's coroutine scope and may finish after this
      // method returns.
      migrator.get<CoroutineScope>().launch {
        VersionMigration(savedVersion, migrator, context, prefs).migrate()
      }
    }

    // When skipped, only the gate is disabled; otherwise the configs monitor, profile check, feed,
    // session, weather sync, alarm source and item loading start.
    if (HomeGate.shouldSkip(sharedPreferences)) {
      app.gate.value.enabled = false

    } else {
      launcher.get<ConfigsMonitor>().isConfigsRunning = false

      launcher.get<ProfileStore>().profileManager.checkE321()

      val feed = app.settingsValue.value
      FeedRepository(feed.context, feed.scope, feed.settings, feed.client, feed.store)
      launcher.get<SessionStore>().start()
      launcher.get<CoroutineScope>().launch { weatherSyncJob(WeatherHolder(lazy { launcher.get<WeatherViewModel>() })) }
      launcher.get<NextAlarmTimeSource>()
      model.loadAll()
    }

    val statistics = launcher.get<SharedPrefsStore>()
    statistics.tracker.addListener(LauncherCtx.NEW_YEAR_STATISTICS, statistics.settings)
    // The stored apps follow the installed ones; the most used are ranked first.
    launcher.get<ProfileSync>()
    launcher.get<CoroutineScope>().launch { launcherSyncCoroutine(ActionHolder()) }
    launcher.get<DatabaseController>().start()

    // Runs when more than 30 days (30*24*60*60*1000 = 2,592,000,000 ms) have passed since the
    // stored time; an absent key reads as 0, so it also runs on first start.
    if (System.currentTimeMillis() - sharedPreferences.getLong("dralalio.launcher.key.LAST_AUTO_CLEANUP_DB_TIME", 0L) > 30L * 24 * 60 * 60 * 1000) {
      val cleanup = app.cleanupValue.value
      ONEAPP(
        cleanup.scope,
        cleanup.settings,
        cleanup.context,
      )
    }

    return launcher
  }
}
