/*
 * Tracks whether this app is the device's default home screen and whether remote config says this
 * build should prompt, notifying registered listeners when either changes. Construction registers
 * it as a listener with the lifecycle callbacks and the remote config. enabled is recomputed from
 * shouldPrompt, at most once a day through refreshIfStale or unthrottled through onComplete.
 * evaluatePrompt resolves the home activity on the IO dispatcher, stores the set-as-default date
 * and reports default or suppressed changes.
 */
package app.launcher

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LauncherPromptManager(
    val context: Context,
    val config: RemoteConfig,
    val prefs: SharedPreferences,
    hooks: ActivityHooks,
) : LauncherPromptSource, LaunchObserver, CompletionListener {
    /**
     * Holds the last shouldPrompt result; only setEnabled changes it, and listeners get
     * onEnabledChanged only when the value actually changes.
     */
    private var enabled = false
    private val listeners = ArrayList<LauncherPromptSource.Listener>()
    /**
     * Starting at zero means the first refreshIfStale call always evaluates.
     */
    private var lastCheckMillis = 0L
    /**
     * Whether the last evaluatePrompt found this app to be the default home. Starting true means a
     * first evaluation that finds another home app notifies listeners.
     */
    private var active = true

    init {
        hooks.getLifecycleCallbacks().addListener(this)
        config.addListener(this)
    }

    /**
     * A check at time T blocks re-evaluation until the clock passes T + 86400000 ms.
     */
    override fun refreshIfStale() {
        val now = System.currentTimeMillis()
        // Re-evaluate at most once a day
        if (now > lastCheckMillis + 86400000) {
            lastCheckMillis = now
            setEnabled(shouldPrompt())
        }
    }

    override fun addListener(listener: LauncherPromptSource.Listener) {
        listeners.add(listener)
    }

    override fun onComplete() {
        setEnabled(shouldPrompt())
    }

    override fun onPause() {}

    /**
     * Returns true when this app is the default home, or when force is set and the prompt is
     * suppressed, and false otherwise.
     */
    override suspend fun evaluatePrompt(force: Boolean): Boolean {
        val isDefault = isDefaultLauncherApp()
        // Becoming the default home (or being it with no date kept yet) stores the date that the
        // "set as default again" prompt and HomeGate read.
        if (isDefault && (!active || getLastSetAsDefaultDate() == 0L)) {
            prefs.edit().putLong("dralalio.launcher.key.LAST_SET_AS_DEFAULT_DATE", System.currentTimeMillis()).apply()
        }
        if (active != isDefault) {
            active = isDefault
            for (listener in listeners) {
                listener.onPromptStateChanged(isDefault, isLauncherPromptSuppressed())
            }
        }
        if (isDefault) return true
        if (force && isLauncherPromptSuppressed()) return true
        return false
    }

    fun setEnabled(value: Boolean) {
        if (this.enabled != value) {
            this.enabled = value
            for (listener in listeners) {
                listener.onEnabledChanged()
            }
        }
    }

    override fun getLastSetAsDefaultDate(): Long {
        return prefs.getLong("dralalio.launcher.key.LAST_SET_AS_DEFAULT_DATE", 0L)
    }

    override fun isEnabled(): Boolean {
        return enabled
    }

    override fun isLauncherPromptSuppressed(): Boolean {
        return prefs.getBoolean("dralalio.launcher.key.SUPPRESS_SET_LAUNCHER_PROMPT", false)
    }

    suspend fun isDefaultLauncherApp() : Boolean {
        // Resolves the activity that would handle a HOME intent as default; the result is null
        // when nothing resolves.
        val info: ActivityInfo? = withContext(Dispatchers.IO) {
            val intent = Intent("android.intent.action.MAIN").apply {
                addCategory("android.intent.category.HOME")
                flags = 0x10000000
            }
            intent.resolveActivityInfo(context.packageManager, PackageManager.MATCH_DEFAULT_ONLY)
        }
        return info != null && info.packageName == "dralalio.launcher"
    }

    // True once this version has expired, is below the remote minimum or is blacklisted
    fun shouldPrompt(): Boolean {
        val now = System.currentTimeMillis()
        // With no remote value, the length is 15552000000 ms, so this check returns true once now
        // exceeds 1669058194219 + 15552000000 = 1684610194219.
        val expiration = config.getLong("app_version_expiration_length") ?: 15552000000
        if (now > expiration + 1669058194219) {
            return true
        }

        val minVersion = config.getLong("min_version")
        if (minVersion != null) {
            // Compares this build's number, 804, with the remote minimum: a minimum of 805 returns
            // true, and 804 does not.
            if (804L < minVersion) {
                return true
            }
        }

        if (isVersionBlacklisted()) {
            return true
        }

        return false
    }

    override fun setFirstStartTime(time: Long) {
        val editor = prefs.edit()
        editor.putLong("dralalio.launcher.key.FIRST_START_TIME", time)
        editor.apply()
    }

    override fun getFirstStartTime(): Long {
        // Until a value is stored, each call returns the current time, so the result keeps
        // changing until setFirstStartTime runs.
        return prefs.getLong("dralalio.launcher.key.FIRST_START_TIME", System.currentTimeMillis())
    }

    override fun isVersionBlacklisted(): Boolean {
        val blacklist = config.getIntList("blacklisted_versions", null)
        // A missing list counts as not blacklisted.
        return blacklist != null && blacklist.contains(804)
    }

    override fun setLauncherPromptSuppressed(value: Boolean) {
        // Writes and notifies only on a real change. Listeners get the current default-home state
        // and the re-read flag.
        if (value != isLauncherPromptSuppressed()) {
            PreferenceWriter.putBoolean(
                prefs,
                "dralalio.launcher.key.SUPPRESS_SET_LAUNCHER_PROMPT",
                value
            )
            for (listener in listeners) {
                listener.onPromptStateChanged(active, isLauncherPromptSuppressed())
            }
        }
    }

    companion object
}
