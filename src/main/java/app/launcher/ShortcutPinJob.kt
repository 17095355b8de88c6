package app.launcher

import dralalio.launcher.shortcut.AddItemActivity
import org.koin.java.KoinJavaComponent
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** Another app's request to pin its shortcut: the shortcut repository accepts and stores it. */
internal suspend fun AddItemActivity.addShortcut() {
    val repository = KoinJavaComponent.get<ShortcutRepository>(ShortcutRepository::class.java)
    // A refused request (null) finishes without a result; otherwise finishWithResult runs.
    suspendCoroutineUninterceptedOrReturn<AppShortcutItem?> { repository.acceptPinRequest(pinRequest, null, it) } ?: return finish()
    finishWithResult()
}
