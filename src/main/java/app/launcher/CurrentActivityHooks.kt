/*
 * Keeps a weak reference to the last resumed launcher activity in a state flow, so suspending
 * callers can wait until one exists and start activities from it. Results are matched by request
 * code: a deferred is registered before the start and is completed and removed when
 * onActivityResult delivers that code. The Java-facing continuation methods wrap the suspend calls
 * and return either the value or COROUTINE_SUSPENDED. onDestroy unregisters both callback sets and
 * cancels the scope.
 */
package app.launcher

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import dralalio.launcher.model.HomeActivityLifecycleCallbacks
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import java.lang.ref.WeakReference

/**
 * Tracks the app's current activity and routes activity results back to the coroutine that
 * started the activity. It registers itself and the home screen callbacks with the application.
 */
class CurrentActivityHooks(private val application: Application) : ActivityHooks, Application.ActivityLifecycleCallbacks {
    /**
     * SupervisorJob keeps one failed listener coroutine from cancelling the others; Main.immediate
     * runs them on the main thread without a redispatch when already there.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val lifecycleCallbacks = HomeActivityLifecycleCallbacks()
    /** Held as a plain Activity; only BaseLauncherActivity instances are stored. */
    private val current = MutableStateFlow<WeakReference<Activity>?>(null)
    /**
     * One extra buffer slot lets emit return at once while a slow collector still handles the
     * previous signal; with no collector the signal is dropped.
     */
    private val changes = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    /**
     * Keyed by request code and guarded by synchronizing on the map itself; two requests with the
     * same code share one deferred and receive the same result.
     */
    private val pending = HashMap<Int, CompletableDeferred<Codec.ActivityResult>>()
    override val appRenameStore = MutableStateFlow(false)

    /**
     * Registration happens at construction, so an activity resumed before this object exists
     * becomes current only when it resumes again.
     */
    init {
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
        application.registerActivityLifecycleCallbacks(this)
    }

    /**
     * A cleared reference counts as absent. The cast through the star type is unchecked and relies
     * on onActivityResumed storing only BaseLauncherActivity instances.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun awaitActivityReference(): WeakReference<BaseLauncherActivity> =
        current.first { it?.get() != null } as WeakReference<*> as WeakReference<BaseLauncherActivity>

    override suspend fun startForResult(intent: Intent, requestCode: Int, options: Bundle?): Codec.ActivityResult {
        // The activity is read again after the wait; if it was collected in between, the call
        // fails with IllegalStateException.
        val activity: Activity = current.first { it?.get() != null }?.get() ?: throw IllegalStateException("No activity to start from")
        // The deferred is registered before the start so that a result arriving quickly still
        // finds it.
        val result = expectResult(requestCode)
        try {
            activity.startActivityForResult(intent, requestCode, options)
        } catch (e: Exception) {
            // A failed start removes the entry, so nothing is left waiting for a result that
            // cannot come, and the exception goes on to the caller.
            synchronized(pending) { pending.remove(requestCode) }
            throw e
        }
        return result.await()
    }

    /**
     * getOrPut returns the deferred already waiting for a code, so handleRequest and
     * startForResult with the same code await the same result.
     */
    private fun expectResult(requestCode: Int): CompletableDeferred<Codec.ActivityResult> =
        synchronized(pending) { pending.getOrPut(requestCode) { CompletableDeferred() } }

    /**
     * Runs the suspend block in the caller's continuation without dispatch; when it suspends, that
     * continuation is resumed later with the reference.
     */
    override fun awaitActivity(continuation: Continuation<in WeakReference<BaseLauncherActivity>>): Any? =
        suspend { awaitActivityReference() }.startCoroutineUninterceptedOrReturn(continuation)

    override fun awaitActivityResult(intent: Intent, requestCode: Int, options: Bundle?, continuation: Continuation<in Codec.ActivityResult>): Any? =
        suspend { startForResult(intent, requestCode, options) }.startCoroutineUninterceptedOrReturn(continuation)

    /** Suspends until the result for this request code arrives, without starting anything. */
    override fun handleRequest(request: Int, continuation: Continuation<in Codec.ActivityResult>): Any? =
        suspend { expectResult(request).await() }.startCoroutineUninterceptedOrReturn(continuation)

    override fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, intent: Intent?) {
        // Results for codes nobody awaits are ignored; removing the entry means each deferred is
        // completed at most once.
        val result = synchronized(pending) { pending.remove(requestCode) } ?: return
        result.complete(Codec.ActivityResult(intent, resultCode))
    }

    /** Tells the collectors of getFlow, in the caller's scope, that the activity state changed. */
    override fun addListener(ac: CoroutineScope) {
        // The signal is emitted in the given scope, so it is not sent if that scope is cancelled
        // before the launch runs.
        ac.launch { changes.emit(Unit) }
    }

    override fun getActivityState(): Flow<WeakReference<Activity>?> = current

    override fun getFlow(): Flow<Unit> = changes

    override fun getLifecycleCallbacks(): HomeActivityLifecycleCallbacks = lifecycleCallbacks

    override fun getLifecycleScope(): CoroutineScope = scope

    /** Forgets the activity when it is the current one. */
    override fun removeListener(activity: BaseLauncherActivity) {
        // Compared by identity; when another activity is current the state stays as it is.
        if (current.value?.get() === (activity as Any)) current.value = null
    }

    override fun onDestroy() {
        application.unregisterActivityLifecycleCallbacks(this)
        application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
        // Cancelling the scope also ends setStateListener coroutines that are still waiting for an
        // activity.
        scope.cancel()
    }

    /** Runs the suspending listener with the current activity once there is one. */
    @Suppress("UNCHECKED_CAST")
    override fun setStateListener(listener: Function2<in BaseLauncherActivity, in Continuation<Unit>, Any?>) {
        scope.launch {
            // If the reference is cleared between the wait and get, the listener is not called.
            val activity = awaitActivityReference().get() ?: return@launch
            (listener as suspend (BaseLauncherActivity) -> Any?).invoke(activity)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        // Only launcher activities become current; other activities of the app leave the previous
        // one in place.
        if (BaseLauncherActivity::class.java.isInstance(activity)) current.value = WeakReference(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Cleared only when the destroyed activity is the current one, so callers that await an
        // activity then wait for the next resume.
        if (current.value?.get() === activity) current.value = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
