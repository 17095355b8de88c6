/*
 * Suspends until a single runtime permission request yields a Status. It waits for an activity
 * reference, registers a one-shot listener on the checker and then opens the system dialog. The
 * listener unregisters itself, maps the result and resumes the coroutine; cancelling also removes
 * it.
 */
package app.launcher

import android.app.Activity
import app.launcher.PermissionChecker2.Listener
import app.launcher.PermissionChecker2.Status
import androidx.core.app.ActivityCompat
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

internal class PermissionRequestAction(
        private val requester: PermissionChecker,
        private val permission: String
) {
    suspend operator fun invoke(): Status {

        val activityReference = requester.activityHooks.awaitActivityReference()

        return suspendCancellableCoroutine { cont ->

            val listener = PermissionResultCallback(requester, cont)

            // The listener is registered before the dialog opens, so the result cannot arrive
            // before anyone is listening.
            requester.addListener(listener)

            cont.invokeOnCancellation {
                requester.removeListener(listener)
            }

            // If the activity reference is already cleared, no dialog opens and the coroutine
            // stays suspended until it is cancelled.
            activityReference.get()?.let {
                // 5406 is the request code of the permission dialog
                ActivityCompat.requestPermissions(it, arrayOf(permission), 5406)
            }
        }
    }

    class PermissionResultCallback(private val requester: PermissionChecker,
                                   private val continuation: CancellableContinuation<Status>) : Listener {

        override fun onPermissionResult(activity: Activity, permission: String, grantedResult: Boolean) {
            requester.removeListener(this)

            val permissionState = if (grantedResult) {
                Status.GRANTED
            } else {
                // A denial counts as DENIED_ONCE only when the flag is on and the system would
                // show a rationale; otherwise it is DENIED_FOREVER.
                if (FeatureFlags.rationaleEnabled && activity.shouldShowRequestPermissionRationale(permission)) {
                    Status.DENIED_ONCE

                } else {
                    Status.DENIED_FOREVER
                }
            }

            continuation.resume(permissionState)
        }

    }
}
