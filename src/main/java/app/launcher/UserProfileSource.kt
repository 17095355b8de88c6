/*
 * Declares the user-profile lookups the launcher needs: mapping between UserHandle and serial
 * numbers, badging labels, listing handles, and switching quiet mode through a suspending call
 * that returns a Boolean.
 */
package app.launcher

import android.os.UserHandle

/** The device's user profiles: serial numbers, badged labels and quiet mode. */
interface UserProfileSource {
    fun getBadgedLabel(label: String?, handle: UserHandle?): String
    fun isMyUser(handle: UserHandle?): Boolean
    fun getSerialNumber(handle: UserHandle?): Long
    fun getCurrentUser(): UserHandle
    fun getMySerialNumber(): Long
    fun requireValidSerial(serial: Long): Long
    fun getUserForSerial(serial: Long): UserHandle?
    suspend fun setQuietModeEnabledSuspend(enabled: Boolean): Boolean
    fun getValidSerialNumber(handle: UserHandle?): Long
    fun getUserHandles(): List<UserHandle>
}
