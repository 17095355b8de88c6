/*
 * Suspends until the LocationManager delivers one current fix for the provider, then resumes with
 * it, or with null.
 */
package app.launcher

import android.annotation.SuppressLint
import android.location.Location
import android.location.LocationManager
import android.os.CancellationSignal
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/** One current fix from [provider] (LocationManager.getCurrentLocation, Android 11); null when none comes. */
@SuppressLint("MissingPermission")
suspend fun LocationManager.awaitLocation(provider: String): Location? = suspendCancellableCoroutine { cont ->
    val signal = CancellationSignal()
    // Cancelling the coroutine also cancels the system's pending request.
    cont.invokeOnCancellation { signal.cancel() }
    // Runnable::run is the executor, so the callback runs on whichever thread delivers it.
    getCurrentLocation(provider, signal, Runnable::run) { cont.resume(it) }
}
