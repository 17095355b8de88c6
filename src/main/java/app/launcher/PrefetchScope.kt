package app.launcher

import android.content.Context
import android.os.Process
import android.os.UserHandle
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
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
    /** Shortcut lists read ahead, by package and user, until the app's long-press popup takes its own (AppPopup). */
    private val readAhead = ConcurrentHashMap<Pair<String, UserHandle>, List<ShortcutInfoRecord>>()
    /** For AppIconLoader's showcase: the icon-pack setting, the apps, their activities and the icons drawn for them. */
    val sheet: PackageNameSource get() = packageNameSource
    val appCatalog: ProfileManager get() = profileManager
    val activityResolver: ProfileRefresher get() = profileRefresher
    /**
     * Resolved from the global Koin context on every read, not held by this scope.
     */
    val appIcons: IconFactory get() = org.koin.core.context.GlobalContext.get().get()
    /** For PrefetchJob: the read of an app's shortcuts for a user, kept for its popup, and the apps it pages through. */
    val source: (String, UserHandle) -> List<ShortcutInfoRecord> get() = ::read
    /**
     * A new host on every read; it holds nothing but profileManager.
     */
    val host: PrefetchHost get() = PrefetchHost(profileManager)

    /**
     * Reads the shortcuts of the entry's app ahead, off the main thread, through the shortcut host
     * (ActionLauncher). The list is not used here.
     */
    suspend fun prefetch(entry: ActionContext, list: AppListController): List<ShortcutInfoRecord> =
        suspendCoroutineUninterceptedOrReturn { prefetch(entry, it) }

    /**
     * prefetch as a state machine whose continuation is ContinuationWrapper: label 0 starts the read on the IO
     * dispatcher; when it suspends, the wrapper re-enters with a null entry and the sign bit of its label set, and
     * label 1 returns the read's result.
     */
    fun prefetch(entry: ActionContext?, continuation: Continuation<*>): Any? {
        // A wrapper with the sign bit set is a resume of this call and keeps its frame. Any other
        // continuation starts a new frame at label 0.
        val frame = if (continuation is ContinuationWrapper && continuation.label and Int.MIN_VALUE != 0) {
            // Subtracting Int.MIN_VALUE clears the sign bit: 0x80000001 becomes 1.
            continuation.label -= Int.MIN_VALUE
            continuation
        } else {
            @Suppress("UNCHECKED_CAST")
            ContinuationWrapper(this, continuation as Continuation<in ContinuationWrapper>)
        }
        when (frame.label) {
            0 -> {
                // Set before the read starts, so a resume after a suspension lands in label 1.
                frame.label = 1
                // The entry is only non-null on the first call, and a null one throws here. A
                // profile with no user falls back to this process's user.
                val profile = entry!!.profile
                // Returns the list at once when the read does not suspend, or COROUTINE_SUSPENDED
                // when it does.
                return suspend { withContext(Dispatchers.IO) { read(profile.packageName, profile.user ?: Process.myUserHandle()) } }
                    .startCoroutineUninterceptedOrReturn(frame)
            }
            1 -> {
                // A failed read rethrows its exception to the caller.
                ResultKt.throwOnFailure(frame.result)
                return frame.result
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }

    /** PrefetchAction's read of an app's shortcuts (this process's user) on the IO dispatcher, called with its continuation. */
    fun prefetchFullView(context: Context, packageName: String, continuation: Continuation<Any?>): Any? =
        suspend { withContext(Dispatchers.IO) { read(packageName, Process.myUserHandle()) } }
            .startCoroutineUninterceptedOrReturn(continuation)

    /** The shortcuts read ahead for the app, once; null when none were read since the last take. */
    fun takeReadAhead(packageName: String, user: UserHandle): List<ShortcutInfoRecord>? = readAhead.remove(packageName to user)

    /**
     * Each read replaces the list kept for that package and user, whether or not the last one was
     * taken.
     */
    private fun read(packageName: String, user: UserHandle): List<ShortcutInfoRecord> =
        profileRefresher.getShortcutsForPackage(packageName, user).also { readAhead[packageName to user] = it }
}
