/*
 * Calls the module's manager's onPermissionGranted when its checker reports READ_CALENDAR as
 * granted.
 */
package app.launcher

class CalendarPermissionCheck(private val module: PermissionModule) {
    suspend fun check() {
        if (module.checker.isPermissionGranted("android.permission.READ_CALENDAR")) {
            module.manager.onPermissionGranted()
        }
    }
}
