package app.launcher

import android.media.session.MediaController
import android.media.session.PlaybackState

/** Passes a followed media session's playback changes to the listener state; forgets it when it ends. */
class MediaSessionCallback(
    private val state: ListenerState,
    private val controller: MediaController,
) : MediaController.Callback() {
    override fun onPlaybackStateChanged(playbackState: PlaybackState?) {
        state.notifyControllers(ListenerState.Callback(controller, playbackState))
    }

    override fun onSessionDestroyed() {
        // Unregister first so no more callbacks arrive for the ended session while the state is
        // cleaned up.
        controller.unregisterCallback(this)
        state.controllers = state.controllers - controller
        state.packageNames = state.packageNames - controller.packageName
        // A null playback state tells the listeners this controller is gone.
        state.notifyControllers(ListenerState.Callback(controller, null))
    }
}
