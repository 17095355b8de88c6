/*
 * Turns an intent asking for the latest changelog into a home-screen sheet, looking the entry up
 * by the version name the intent carries.
 */
package dralalio.launcher.changelog

import android.content.Intent
import app.launcher.ConfigStore2
import app.launcher.DialogBuilderScope
import common.VersionKeys
import common.lookup
import dralalio.launcher.R
import dralalio.launcher.ui.HomeActivity
import org.koin.core.context.GlobalContext

/** The changelog notification's tap (ChangelogNotifier): the home screen shows that version's changelog in a sheet. */
object ChangelogSheet {
    @JvmStatic
    fun showFrom(intent: Intent?) {
        // Any other action, a missing version extra or a version without an entry ends the call
        // without a sheet.
        if (intent?.action != "dralalio.launcher.open_latest_changelog") return
        val entry = VersionKeys.keyOf(intent.getStringExtra("changelog_version") ?: return).lookup() ?: return
        val sheet: (DialogBuilderScope) -> Unit = { dialog ->
            dialog.setTitleRes(R.string.pref_changelog)
            dialog.setMessageRes(entry.titleRes)
            dialog.setPositiveButtonRes(R.string.button_okay)
        }
        // ConfigStore2 comes from Koin's global context, so Koin must be started before this runs.
        GlobalContext.get().get<ConfigStore2>().newDialogBuilder(false, HomeActivity.HOME, sheet)
    }
}
