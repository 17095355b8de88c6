/*
 * Groups synchronous checks, two suspending requests (one answering with a boolean, one with a
 * three-way Status) and listener registration fed through onPermissionsResult.
 */
package app.launcher

import android.app.Activity

/** Checks and requests runtime permissions; results come back from the activity to the listeners. */
interface PermissionChecker2 {
  fun hasCalendarPermission(): Boolean
  fun isPermissionGranted(permission: String): Boolean
  fun hasUsageStatsAccess(): Boolean
  fun hasCoarseLocationPermission(): Boolean
  fun hasTelephony(): Boolean
  suspend fun requestPermissionGranted(permission: String): Boolean
  suspend fun requestPermission(permission: String): Status
  fun describeGroup(groupName: String): CharSequence
  fun addListener(listener: Listener)
  fun removeListener(listener: Listener)
  /**
   * Takes the arrays from the activity's permission callback, where permissions and results
   * correspond index by index.
   */
  fun onPermissionsResult(activity: Activity, permissions: Array<out String>, results: IntArray)

  enum class Status { GRANTED, DENIED_ONCE, DENIED_FOREVER }

  interface Listener {
    fun onPermissionResult(activity: Activity, permission: String, granted: Boolean)
  }
}
