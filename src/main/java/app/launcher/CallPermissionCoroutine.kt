/*
 * Asks the given requester for the CALL_PHONE permission from a coroutine.
 */
package app.launcher

import android.Manifest

public suspend fun requestCallPermission(permissionRequester: PermissionChecker2) {
    permissionRequester.requestPermission(Manifest.permission.CALL_PHONE)
}
