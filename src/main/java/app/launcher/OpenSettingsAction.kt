package app.launcher

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View

/**
 * The rationale sheet's settings button: opens this app's details page in the system settings, from
 * the activity the checker asks its permissions from, where the user can allow a denied permission.
 */
internal class OpenSettingsAction(private val checker: PermissionChecker) : suspend SimpleSheetDialog.(View) -> Unit {
    override suspend fun invoke(dialog: SimpleSheetDialog, view: View) {
        // Suspends until the checker has an activity; if that activity has been collected, nothing
        // opens.
        val activity = checker.activityHooks.awaitActivityReference().get() ?: return
        // The package name is read from the activity, so the page shown is this app's.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        activity.startActivity(intent)
    }
}
