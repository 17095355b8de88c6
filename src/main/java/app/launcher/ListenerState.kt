package app.launcher

import android.media.session.MediaController
import android.media.session.PlaybackState
import dralalio.launcher.notification.NotificationListener

/**
 * The media sessions the listener follows and the last playback state they reported; a state
 * that arrives while no controller is attached waits in pendingState.
 */
class ListenerState {
    /** A media session's playback state as the dots controller passes it on. */
    class Callback(val controller: MediaController?, val playbackState: PlaybackState?)

    var controller: NotificationListener.Callback? = null
    var hasPendingState = false
    var pendingState = Callback(null, null)
    var lastState = Callback(null, null)
    var packageNames: Set<String> = emptySet()
    var controllers: Set<MediaController> = emptySet()

    fun notifyControllers(state: Callback) {
        // lastState is updated whether or not a controller is attached.
        lastState = state
        // Read once into a local, so the null check and the call see the same controller.
        val controller = controller
        if (controller == null) {
            // Only the latest state waits; an earlier pending one is overwritten.
            pendingState = state
            hasPendingState = true
        } else {
            controller.onStateChanged(state)
        }
    }
}
