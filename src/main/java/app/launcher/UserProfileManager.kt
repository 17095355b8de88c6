/*
 * Keeps two-way maps between the device user's profile handles and their serial numbers, built at
 * construction and rebuilt whenever a managed profile is added or removed. Lookups for the
 * process's own user use values cached once at construction. Other lookups read the maps under the
 * object's lock. A missing handle or serial yields -1 or null, and requireValidSerial turns -1
 * into EntityException. Quiet mode can be switched for every other profile on a background
 * dispatcher, and QuietModeStates holds a snapshot of each profile's state.
 */
package app.launcher

import android.content.Context
import android.content.Intent
import android.os.Process
import android.os.UserHandle
import android.os.UserManager
import android.util.ArrayMap
import android.util.LongSparseArray
import dralalio.launcher.util.EntityException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserProfileManager(context: Context, listener: ProfileChangeListener) : ProfileChangeListener.Listener, UserProfileSource {

    private val userManager = context.getSystemService(Context.USER_SERVICE) as UserManager
    private lateinit var userSerialNumbers: ArrayMap<UserHandle, Long>
    private val packageManager = context.packageManager
    private lateinit var serialToUserCache: LongSparseArray<UserHandle>
    /**
     * Set once and not refreshed by loadProfiles.
     */
    private val myUser: UserHandle = Process.myUserHandle()
    private val mySerialNumber = userManager.getSerialNumberForUser(myUser)

    init {
        // Runs before registering, so the lateinit maps exist before any broadcast can call back.
        loadProfiles()
        listener.addListener(this)
    }

    fun loadProfiles() {
        synchronized(this) {
            // New maps are assigned rather than cleared; if userProfiles is null, both stay empty.
            serialToUserCache = LongSparseArray<UserHandle>()
            userSerialNumbers = ArrayMap<UserHandle, Long>()
            userManager.userProfiles?.run {
                forEach { profile ->
                    with (userManager.getSerialNumberForUser(profile)) {
                        serialToUserCache.put(this, profile)
                        userSerialNumbers[profile] = this
                    }
                }

            }
        }
    }

    override fun getBadgedLabel(label: String?, handle: UserHandle?): String {
        // A null label gives "", even when a handle is passed.
        val text = label ?: return ""
        return if (handle == null) {
            text
        } else {
            packageManager.getUserBadgedLabel(text, handle).toString()
        }
    }

    override fun isMyUser(handle: UserHandle?) = handle == myUser

    override fun getSerialNumber(handle: UserHandle?): Long  {
        return when {
            isMyUser(handle) -> mySerialNumber
            // Because myUser is never null, a null handle passes the first check and gets -1 here.
            handle == null -> -1L
            else -> synchronized(this) {
                userSerialNumbers[handle] ?: -1L
            }
        }
    }

    override fun getCurrentUser() = myUser
    override fun getMySerialNumber() = mySerialNumber

    fun getQuietModeStates() = synchronized(this) { QuietModeStates() }

    override fun onProfileBroadcast(intent: Intent?, action: String?) {
        when (action) {
            Intent.ACTION_MANAGED_PROFILE_ADDED,
            Intent.ACTION_MANAGED_PROFILE_REMOVED -> loadProfiles()
        }
    }

    override fun requireValidSerial(serial: Long) =
        if (serial == -1L) throw EntityException("serial number invalid") else serial

    /**
     * An unknown serial returns null through the default argument.
     */
    override fun getUserForSerial(serial: Long): UserHandle? = if (serial == mySerialNumber) myUser else synchronized(this) {
        serialToUserCache.get(serial, null)
    }

    override suspend fun setQuietModeEnabledSuspend(enabled: Boolean): Boolean {
        if (!FeatureFlags.quietModeToggle) return false
        // With only the current user present there is nothing to toggle, so it reports false.
        if (getUserHandles().size == 1) return false
        return try {
            withContext(Dispatchers.Default) {
                // Every profile except the current user's own
                for (handle in getUserHandles()) {
                    if (handle != myUser &&
                        (!FeatureFlags.quietModeRequiresCheck || userManager.isQuietModeEnabled(handle) != enabled)) {
                        userManager.requestQuietModeEnabled(enabled, handle)
                    }
                }
            }
            true
        } catch (e: SecurityException) {
            false
        }
    }

    /**
     * Returns the serial unchanged and throws only when it is -1.
     */
    override fun getValidSerialNumber(handle: UserHandle?) = getSerialNumber(handle).also { serial ->
        requireValidSerial(serial)
    }

    /**
     * Returns a copy, so callers can iterate it without holding the lock.
     */
    override fun getUserHandles() = synchronized(this) { ArrayList(userSerialNumbers.keys) }

    inner class QuietModeStates {
        /**
         * With one profile the map stays empty, so isEnabled gives false; if quietModeBadge is
         * off, every value is false.
         */
        private val states = with (getUserHandles()) {
            if (size > 1) {
                associateWith {
                    FeatureFlags.quietModeBadge && userManager.isQuietModeEnabled(it)
                }
            } else {
                emptyMap()
            }
        }
        fun isEnabled(handle: UserHandle?) = states[handle] ?: false
    }
}
