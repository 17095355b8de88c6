package app.launcher

import android.os.Process
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** What app prefetching works with, built by SettingsComponentFactory from twenty services of the app. */
class PrefetchScope(
    private val packageNameSource: PackageNameSource,
    private val cacheRegistry: CacheRegistry,
    private val iconRegistry: IconRegistry,
    private val packageListener: PackageListener,
    private val ioDispatcher: IoDispatcher,
    private val context: android.content.Context,
    private val purchaseManager: PurchaseManager,
    private val userProfileSource: UserProfileSource,
    private val themeSource: ThemeSource,
    private val sheets: BottomSheetController,
    private val profileManager: ProfileManager,
    private val feedRepository: FeedRepository,
    private val imageCache: ImageCache,
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val iconSyncer: IconSyncer,
    private val preferences: android.content.SharedPreferences,
    private val preferenceStore: PreferenceStore,
    private val onboardingFlags: OnboardingFlags,
    private val profileRefresher: ProfileRefresher,
    private val errorReporter: ErrorReporter,
) {
    /** For AppIconLoader's showcase: the icon-pack setting, the apps, their activities and the icons drawn for them. */
    val sheet: PackageNameSource get() = packageNameSource
    val appCatalog: ProfileManager get() = profileManager
    val activityResolver: ProfileRefresher get() = profileRefresher
    val appIcons: IconFactory get() = org.koin.core.context.GlobalContext.get().get()

    /**
     * Reads the shortcuts of the entry's app ahead, off the main thread, through the shortcut host
     * (ActionLauncher). The list is not used here.
     */
    suspend fun prefetch(entry: ActionContext, list: AppListController): List<ShortcutInfoRecord> =
        withContext(Dispatchers.IO) {
            profileRefresher.getShortcutsForPackage(entry.profile.packageName, entry.profile.user ?: Process.myUserHandle())
        }
}
