package app.launcher

import android.content.Context
import android.content.SharedPreferences
import dralalio.launcher.savesystem.Database
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext

/**
 * What the application holds until start-up has run: the environment start-up waits for, the gate
 * that lets the home screen load, and the values the feed and the database clean-up are built from.
 */
class HomeGate(context: Context) {
  /**
   * The application context keeps no Activity alive in this app-wide holder; the given context is
   * used only when that is null.
   */
  private val appContext: Context = context.applicationContext ?: context
  /**
   * SupervisorJob: one failing child does not cancel the others sharing this scope.
   */
  private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

  val startup = Startup(appContext)
  /**
   * lazy is synchronized by default, so threads racing on first access get one Gate.
   */
  val gate: Lazy<Gate> = lazy { Gate() }
  // Read once Koin has started: the client and the store are the started container's singles.
  val settingsValue: Lazy<FeedSettings> = lazy {
    val koin = GlobalContext.get()
    FeedSettings(appContext, scope, preferencesOf(appContext), koin.get<RemoteConfig>(), koin.get<Database>())
  }
  /**
   * It reads the same preferences file as the feed settings.
   */
  val cleanupValue: Lazy<CleanupSettings> = lazy { CleanupSettings(scope, preferencesOf(appContext), appContext) }

  /** The context and preferences that start-up needs; the preferences file is read off the main thread. */
  class Startup(private val context: Context) {
    suspend fun ready(): Environment = withContext(Dispatchers.IO) {
      val preferences = preferencesOf(context)
      // getAll waits until the file has been loaded, so later reads on the main thread do not block.
      preferences.all
      Environment(context, preferences)
    }
  }

  class Environment(val context: Context, val preferences: SharedPreferences)

  /** Whether the home screen loads its items; start-up turns it off when the start is skipped. */
  class Gate {
    /**
     * Volatile, so a change made on one thread is seen at once by readers on another.
     */
    @Volatile
    var enabled = true
  }

  class FeedSettings(
    val context: Context,
    val scope: CoroutineScope,
    val settings: SharedPreferences,
    val client: RemoteConfig,
    val store: Database,
  )

  class CleanupSettings(val scope: CoroutineScope, val settings: SharedPreferences, val context: Context)

  companion object {
    private const val KEY_SKIP_HOME_START = "dralalio.launcher.key.SKIP_HOME_START"
    private const val KEY_LAST_SET_AS_DEFAULT_DATE = "dralalio.launcher.key.LAST_SET_AS_DEFAULT_DATE"

    /** The app's default preferences, the file that Koin's SharedPreferences also reads. */
    @JvmStatic
    fun preferencesOf(context: Context): SharedPreferences =
      context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    /** True when the stored setting asks start-up to skip loading the home screen. */
    @JvmStatic
    fun shouldSkip(preferences: SharedPreferences): Boolean = preferences.getBoolean(KEY_SKIP_HOME_START, false)

    /** True until this app has been set as the default home app: the colours are then applied without a restart. */
    @JvmStatic
    fun fromPreferences(preferences: SharedPreferences): Boolean = !isHomeSet(preferences)

    /** True when this app was set as the default home app less than a day ago. */
    @JvmStatic
    fun isRecent(preferences: SharedPreferences): Boolean {
      // 0 is the default for "never set", and it is never recent.
      val date = preferences.getLong(KEY_LAST_SET_AS_DEFAULT_DATE, 0L)
      // 86,400,000 ms is 24 h. A stored date in the future gives a negative difference and counts
      // as recent.
      return date != 0L && System.currentTimeMillis() - date < 86_400_000L
    }

    /** True once this app has been set as the default home app (LauncherPromptManager stores that date). */
    @JvmStatic
    fun isHomeSet(preferences: SharedPreferences): Boolean =
      preferences.getLong(KEY_LAST_SET_AS_DEFAULT_DATE, 0L) != 0L
  }
}
