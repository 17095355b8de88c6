package app.launcher

import android.os.UserManager
import dralalio.launcher.shortcut.AddItemActivity
import org.koin.java.KoinJavaComponent

/** Another app's request to pin its shortcut: accepted, then stored as a Shortcut row with the items. */
internal suspend fun AddItemActivity.addShortcut() {
    val info = pinRequest.shortcutInfo ?: return finish()
    if (!pinRequest.accept()) return finish()
    val row = ShortcutRow().apply {
        packageName = info.`package`
        className = info.activity?.className
        user = getSystemService(UserManager::class.java)!!.getSerialNumberForUser(info.userHandle).toInt()
        shortcutId = info.id
        label = (info.shortLabel ?: info.longLabel)?.toString()
        originalLabel = label
        longLabel = info.longLabel?.toString()
        rank = info.rank
        timeStamp = System.currentTimeMillis()
    }
    KoinJavaComponent.get<ProfileManager>(ProfileManager::class.java).withTransaction(0) { it.addShortcut(row) }
    finishWithResult()
}
