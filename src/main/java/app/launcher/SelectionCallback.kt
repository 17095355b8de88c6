package app.launcher

import android.content.SharedPreferences
import androidx.core.content.edit
import org.koin.core.context.GlobalContext

/** The text-colour choice of the sheet: a new mode is stored and applied. */
class SelectionCallback(private val selected: Int, private val controller: WallpaperThemeController) :
    Function2<MultiSelectFlow<Int>, Collection<Int>, Unit> {
    override fun invoke(flow: MultiSelectFlow<Int>, ids: Collection<Int>) {
        // An empty selection does nothing, and choosing the mode already in force writes and
        // applies nothing.
        val mode = ids.firstOrNull() ?: return
        if (mode == selected) return
        // The mode is stored before the controller applies it.
        GlobalContext.get().get<SharedPreferences>().edit { putInt("dralalio.launcher.key.DARK_TEXT_MODE", mode) }
        controller.updateDarkTextMode(mode)
    }
}
