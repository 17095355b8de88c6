package app.launcher

import java.io.File

/** What changes the custom font: a new version of the font setting, or a font file ready to be drawn. */
sealed class FontEvent {
    /**
     * Carries only the setting's version number; the file arrives later as FileReady.
     */
    class VersionChanged(val version: Int) : FontEvent()

    class FileReady(val file: File) : FontEvent()
}
