/*
 * Plays one raw resource on a caller-supplied MediaPlayer and suspends until playback completes,
 * is cancelled or fails to set up. The function resets the player, installs listeners, opens the
 * resource and prepares asynchronously, so playback starts from the prepared listener.
 */
package app.launcher

import android.content.res.Resources
import android.media.MediaPlayer
import android.os.Build
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** Plays one raw sound on the given player, as the coin flip's sounds call it. */
class MediaPlaybackCoroutine(private val mediaPlayer: MediaPlayer, private val resources: Resources, private val resId: Int) {
    suspend operator fun invoke() = playMedia(mediaPlayer, resources, resId)
}

private suspend fun playMedia(mediaPlayer: MediaPlayer, resources: Resources, resId: Int) = suspendCancellableCoroutine<Unit> { cancellable ->
    mediaPlayer.reset()
    mediaPlayer.setOnPreparedListener {
        mediaPlayer.start()
    }
    mediaPlayer.setOnCompletionListener {
        mediaPlayer.reset()
        cancellable.resume(Unit)
    }
    // Stopping and resetting on cancellation leaves the player reusable.
    cancellable.invokeOnCancellation {
        mediaPlayer.stop()
        mediaPlayer.reset()
    }
    try {
        resources.openRawResourceFd(resId).use {
            // Android N and later accept the asset descriptor directly, while older versions need
            // its descriptor, offset and length.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mediaPlayer.setDataSource(it)
            } else {
                mediaPlayer.setDataSource(it.fileDescriptor, it.startOffset, it.length)
            }
        }
        mediaPlayer.prepareAsync()
    } catch (e: IllegalStateException) {
        ErrorReporter.error(e, "MediaPlayer playback failed")
        mediaPlayer.reset()
        cancellable.resume(Unit)
    }
}
