/*
 * Wraps a Sesame shortcut action as a launcher entry, giving the superclass the shortcut's package
 * (or a fixed fallback package), a usage key built from the category's hash, and the label (or an
 * empty string). invoke either launches the action's intent or, for a call shortcut without call
 * permission, requests that permission instead.
 */
package app.launcher

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.component.get
import ninja.sesame.lib.bridge.v1.SesameShortcut
import ninja.sesame.lib.bridge.v1.ShortcutAction

/**
 * An action that launches a Sesame shortcut. A "call" shortcut asks for the call permission
 * first when it is missing.
 */
class CallShortcutAction(
        val shortcut: SesameShortcut,
        val action: ShortcutAction,
        entry: ActionContext.EntryType,
        val navigator: IntentLauncher,
        val iconProvider: EntryValue)
    : ActionContext(
            PackageUserHandle(shortcut.packageName ?: "ninja.sesame.app.edge", android.os.Process.myUserHandle()),
            UsageKey(action.category.hashCode(), 4),
            action.label ?: "",
            "#",
            0,
            ActionDefaults.lockable,
            entry) {

    init {
        // Construction throws IllegalArgumentException for an "open" action, so every instance
        // wraps some other category.
        require(action.category != "open")
    }

    override fun getIcon(ctx: Context): Drawable = iconProvider.getIcon(action.category, shortcut.packageName)

    override fun isLockable(): Boolean = false
    override fun invoke(launcher: LauncherComponent, view: View, state: ActionState, extras: Bundle?) {
        val permissionChecker = launcher.get<PermissionChecker2>()
        // Ask for the call permission instead of launching while it is missing
        if (action.category == "call" && !FeatureFlags.callBlocked && FeatureFlags.callEnabled
                && !permissionChecker.isPermissionGranted("android.permission.CALL_PHONE") && permissionChecker.hasTelephony()) {
            val scope = launcher.get<CoroutineScope>()
            // The request runs in a coroutine on the injected scope, so invoke returns before the
            // user answers and nothing is launched on this tap.
            scope.launch { requestCallPermission(permissionChecker) }
            return
        }
        // setFlags replaces any flags already on the intent, and addCategory changes action.intent
        // itself rather than a copy.
        navigator.startIntent(action.intent.addCategory(Intent.CATEGORY_LAUNCHER).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED))
    }
}
