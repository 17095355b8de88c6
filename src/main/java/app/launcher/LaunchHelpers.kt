package app.launcher

import android.annotation.TargetApi
import android.app.role.RoleManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.view.View
import dralalio.launcher.R

/** The view's bounds on screen, as an Intent's source bounds. */
val View.sourceBounds: Rect
    get() {
        // Index 0 is x and index 1 is y. A 100×50 view at (20, 300) gives Rect(20, 300, 120, 350).
        val location = IntArray(2)
        getLocationOnScreen(location)
        return Rect(location[0], location[1], location[0] + width, location[1] + height)
    }

/** Opens the address in the app that handles it; tells the user when none does. */
fun Context.openUrl(url: String) {
    // NEW_TASK lets a non-activity context, such as the application, start the activity.
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        ErrorReporter.showMessage(this, R.string.error_app_not_available)
    } catch (e: Exception) {
        ErrorReporter.logError(this, e)
    }
}

/** The two strings joined by the pattern string, such as "%1$s %2$s". */
fun joinStrings(context: Context, patternRes: Int, firstRes: Int, secondRes: Int): String =
    context.getString(patternRes, context.getString(firstRes), context.getString(secondRes))

/**
 * True once timeoutMillis have passed since startMillis; a result that came back sooner was given
 * by the system, not by the user.
 */
fun timeoutElapsed(startMillis: Long, timeoutMillis: Long): Boolean =
    System.currentTimeMillis() - startMillis >= timeoutMillis

/**
 * The system's request to make this app the home app (API 29+), or null when there is no home
 * role or this app already holds it.
 */
fun buildHomeIntent(context: Context): Intent? {
    // RoleManager exists only from API 29, so older versions always get null.
    if (Build.VERSION.SDK_INT < 29) return null
    return homeRoleRequest(context)
}

@TargetApi(29)
private fun homeRoleRequest(context: Context): Intent? {
    // A missing RoleManager service also gives null.
    val roleManager = context.getSystemService(RoleManager::class.java) ?: return null
    if (!roleManager.isRoleAvailable(RoleManager.ROLE_HOME) || roleManager.isRoleHeld(RoleManager.ROLE_HOME)) return null
    return roleManager.createRequestRoleIntent(RoleManager.ROLE_HOME)
}

/** The sheet about a known problem in this version, whose button leads to the update. */
fun ConfigStore2.showUpdateIssue(onUpdate: () -> Unit) {
    // The builder receives its scope as Any and casts it to DialogBuilderScope.
    newDialogBuilder(false, null, { it: Any? -> with(it as DialogBuilderScope) {
        setTitleRes(R.string.update_prompt_issue_title)
        setMessageRes(R.string.update_prompt_issue_description)
        setPositiveButtonRes(R.string.update_prompt_positive) { onUpdate() }
        setCancelButton(null)
    } })
}
