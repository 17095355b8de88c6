/*
 * Recognises the home activity by class name. A resume sets isHomeResumed, calls each observer's
 * onResume, then wakes every coroutine parked in awaitHome. A pause clears the flag and calls
 * onPause.
 */
package dralalio.launcher.model

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.launcher.LaunchObserver
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Watches the activities of the app and tells its observers when the home screen resumes or
 * pauses; awaitHome suspends until the home screen next resumes.
 */
class HomeActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    private val observers = ArrayList<LaunchObserver>()
    /**
     * Continuations parked by awaitHome, all drained on the next home resume.
     */
    private val waiting = ArrayList<CancellableContinuation<Unit>>()

    var isHomeResumed = false
        private set

    fun addListener(observer: LaunchObserver) {
        synchronized(observers) { observers.add(observer) }
    }

    fun removeListener(observer: LaunchObserver) {
        synchronized(observers) { observers.remove(observer) }
    }

    suspend fun awaitHome() {
        suspendCancellableCoroutine { continuation ->
            synchronized(waiting) { waiting.add(continuation) }
            // A cancelled waiter removes itself, so a later resume never resumes it.
            continuation.invokeOnCancellation { synchronized(waiting) { waiting.remove(continuation) } }
        }
    }

    /**
     * The runtime class name must match exactly, so a subclass of the home activity does not
     * count.
     */
    private fun isHome(activity: Activity) = activity.javaClass.name == HOME_ACTIVITY

    override fun onActivityResumed(activity: Activity) {
        if (!isHome(activity)) return
        isHomeResumed = true
        // Observers are copied under the lock and called outside it, so a callback may add or
        // remove listeners.
        for (observer in synchronized(observers) { observers.toList() }) observer.onResume()
        // Waiters are taken and cleared in one locked step. awaitHome called while the home is
        // already resumed waits for the following resume.
        val resumed = synchronized(waiting) { waiting.toList().also { waiting.clear() } }
        for (continuation in resumed) continuation.resume(Unit)
    }

    override fun onActivityPaused(activity: Activity) {
        if (!isHome(activity)) return
        isHomeResumed = false
        for (observer in synchronized(observers) { observers.toList() }) observer.onPause()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    private companion object {
        const val HOME_ACTIVITY = "dralalio.launcher.ui.HomeActivity"
    }
}
