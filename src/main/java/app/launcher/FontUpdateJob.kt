/*
 * Waits 300 ms, then applies one font event: a version change updates the controller's version,
 * may record a tracking entry and requests layout; a ready file is loaded and applied as a
 * typeface, otherwise a fallback is requested.
 */
package app.launcher

import kotlinx.coroutines.delay

internal class FontUpdateJob(
    private val event: FontEvent,
    private val controller: FontController
) {

    suspend operator fun invoke() {
        delay(300L)
        when (val ev = event) {
            is FontEvent.VersionChanged -> {
                // Throws IllegalArgumentException if the event repeats the current version.
                require(controller.version != ev.version)
                controller.setVersion(ev.version)
                if (ev.version == 0 || ev.version == 2) {
                    SessionStore.track(controller.actionHandler, "font_changed")
                }
                controller.onLayoutRequested()
            }
            is FontEvent.FileReady -> {
                val file = ev.file
                val typeface = FontController.loadTypeface(file)
                if (controller.host.isEnabled() && typeface != null) {
                    controller.applyTypeface(ev.file, typeface)
                } else {
                    ConfigStore2.getState(controller.priority, null, FontFallback(controller), 3)
                }
            }
        }
    }
}
