package app.launcher

import android.content.Intent
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * Codec as Kotlin callers use it: the suspending forms of its activity and activity-result waits.
 * CurrentActivityHooks is the one implementation.
 */
interface ActivityHooks : Codec {
    /** Whether the home list shows the icon-pack grid instead of tiles. */
    val appRenameStore: kotlinx.coroutines.flow.MutableStateFlow<Boolean>

    /**
     * Suspends until an activity is available. The reference may be cleared by the time it is
     * used.
     */
    suspend fun awaitActivityReference(): WeakReference<BaseLauncherActivity>

    /**
     * Suspends until the result for requestCode comes back; options may be null.
     */
    suspend fun startForResult(intent: Intent, requestCode: Int, options: Bundle?): Codec.ActivityResult
}
