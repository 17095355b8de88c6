package app.launcher

import android.content.Intent
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * Codec as Kotlin callers use it: the suspending forms of its activity and activity-result waits.
 * CurrentActivityHooks is the one implementation.
 */
interface ActivityHooks : Codec {
    suspend fun awaitActivityReference(): WeakReference<BaseLauncherActivity>

    suspend fun startForResult(intent: Intent, requestCode: Int, options: Bundle?): Codec.ActivityResult
}
