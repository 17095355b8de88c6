/*
 * Declares suspend hooks to query, check and ensure permissions; requestPermissions queries one
 * permission, then shows rationale for the missing ones.
 */
package app.launcher

abstract class PermissionManager {

    abstract suspend fun queryPermission(permission: String)

    abstract suspend fun ensurePermissions()

    abstract suspend fun showRationale(permissions: Collection<Permission>)

    open suspend fun requestPermissions(permission: String, missing: List<Permission>) {

        queryPermission(permission)

        showRationale(missing)
    }

    abstract suspend fun checkPermission(permission: String)
}
