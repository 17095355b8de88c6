/*
 * Shows the prompts that ask the user to make this app the home launcher or to update it, and
 * carries out the actions behind their buttons. It registers itself with the launcher state source
 * and the event bus when built. createPrompt picks a prompt card for each type, and its button
 * leads to openHomeSettings, a troubleshoot flow, an update dialog or openUpdateLink.
 * openHomeSettings tries several routes in order: an intent chooser, then the system home settings
 * screen, then a temporarily enabled second home activity. It then waits for home and re-evaluates
 * the prompt. promptPending, set by onDefaultLauncherResult, decides whether the set-default
 * prompt may show.
 */
package app.launcher

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import app.launcher.PromptType.SET_DEFAULT_LAUNCHER
import app.launcher.PromptType.UPDATE_LAUNCHER
import dralalio.launcher.R
import dralalio.launcher.model.HomeActivityLifecycleCallbacks
import dralalio.launcher.ui.FakeActivity
import dralalio.launcher.util.SwitchCaseException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LauncherPromptPresenter(
    private val context: Context,
    private val launcherState: LauncherPromptSource,
    private val preferenceHost: PreferenceHost,
    private val eventBus: SettingsStore2,
    private val scope: CoroutineScope,
    private val remoteConfig: RemoteConfig,
    private val dialogs: ConfigStore2,
    private val activityResults: ActivityHooks,
) : LauncherPrompt, LauncherStateListener, LauncherPromptSource.Listener {
    /**
     * Starts true, so shouldShowPrompt hides the set-default prompt until onDefaultLauncherResult
     * reports neither a click nor a cancel.
     */
    private var promptPending = true
    init {
        launcherState.addListener(this)
        // Only update events are subscribed here; the SET_DEFAULT_LAUNCHER subscription is added
        // later, in onDefaultLauncherResult.
        eventBus.addListener(UPDATE_LAUNCHER, this)
    }

    /**
     * The dialog message joins the description and the note with the concatenation_space string
     * between them, and the positive button opens the update link without a source view.
     */
    override fun showUpdatePrompt() {
        dialogs.newDialogBuilder(false, null, { it: Any? -> with(it as DialogBuilderScope) {
            setTitleRes(R.string.update_prompt_outdated_title)
            setMessage(
                joinStrings(context, R.string.concatenation_space,
                    R.string.update_prompt_outdated_description,
                    R.string.update_prompt_outdated_note
                )
            )
            setPositiveButtonRes(R.string.update_prompt_positive) { openUpdateLink(null) }
            setCancelButton(null)
        } })
    }

    override fun createPrompt(type: PromptType, builder: Prompt.Builder): Prompt =
        when (type) {
            // A last-set-as-default date of 0L selects the first-time title and a button that
            // opens home settings directly; any other value selects the "again" title and a button
            // that starts the troubleshoot flow. The date is read again when the button is
            // clicked, so the action follows its value at that moment.
            SET_DEFAULT_LAUNCHER -> PromptFactory.create(
                /* context = */ builder.context,
                /* builder = */ builder,
                /* title = */ if (launcherState.getLastSetAsDefaultDate() == 0L)
                    R.string.select_home_first_time else R.string.select_home_again, null,
                /* buttonText = */ R.string.button_sure, null,
                /* iconResId = */ R.drawable.ic_home_24dp, 0,
                /* onPositiveAction = */ { _, view -> if (launcherState.getLastSetAsDefaultDate() == 0L) scope.launch { openHomeSettings(view) } else dialogs.collect<Any>(TroubleshootDialogAction(this) as (MultiSelectFlow<Any>.Builder) -> Unit) }, 0
            )
            // A blacklisted version gets an issue card whose okay button opens the update-issue
            // dialog, which in turn leads to openUpdateLink. Otherwise an outdated card's
            // learn-more button opens showUpdatePrompt.
            UPDATE_LAUNCHER -> if (launcherState.isVersionBlacklisted()) PromptFactory.create(
                /* context = */ builder.context,
                /* builder = */ builder,
                /* title = */ R.string.update_prompt_issue_title, null,
                /* buttonText = */ R.string.button_okay, null,
                /* iconResId = */ R.drawable.ic_alert, 0,
                /* onPositiveAction = */ { _, _ -> dialogs.showUpdateIssue { openUpdateLink(null) } }, 0
            ) else PromptFactory.create(
                /* context = */ builder.context,
                /* builder = */ builder,
                /* title = */ R.string.update_prompt_outdated_title, null,
                /* buttonText = */ R.string.button_learn_more, null,
                /* iconResId = */ R.drawable.ic_alert, 0,
                /* onPositiveAction = */ ViewBinderFunction(DialogAction { showUpdatePrompt() }) as (Prompt, View) -> Unit, 0
            )
            else -> throw SwitchCaseException(type)
        }

    override fun openHomeSettings(view: View?) {
        scope.launch {
            // Both the compile-time flag and the remote key must be true; a null from remote
            // config counts as false because of the == true comparison.
            val useNewPrompt = FeatureFlags.USE_NEW_SET_DEFAULT_LAUNCHER_PROMPT &&
                remoteConfig.getBoolean("use_new_set_default_launcher_prompt") == true
            // The home intent is built on the IO dispatcher, so the work in buildHomeIntent stays
            // off the caller's thread.
            val homeIntent = if (useNewPrompt) withContext(Dispatchers.IO) {
                buildHomeIntent(context)
            } else null
            // fallBackToSettings is true when no home intent was built or the chooser was canceled at once, and
            // only then does the code fall through to the system home settings screen. A chooser
            // that returns normally waits for readiness and skips that fallback.
            val fallBackToSettings = homeIntent == null || run {
                // Passing the view's screen bounds tells the started activity where on screen the
                // launch came from; a null view leaves them null.
                homeIntent.sourceBounds = view?.sourceBounds
                val options = ActivityOptionsHelper.makeOptions(view) ?: ActivityOptionsHelper.fallbackOptions(context)
                val startTime = System.currentTimeMillis()
                // The result may be null, which the safe call below treats as not canceled, so a
                // null result leads to re-evaluation rather than the settings fallback.
                val activityResult = activityResults.startForResult(homeIntent, 5407, options)

                // A chooser that is canceled right away falls back to the home settings screen
                val canceledAtOnce = !timeoutElapsed(startTime, 500L) &&
                    activityResult?.resultCode == Activity.RESULT_CANCELED
                // When the chooser was not canceled at once, the prompt is re-evaluated and false
                // is yielded, so the settings fallback is skipped.
                canceledAtOnce || run {
                    launcherState.evaluatePrompt(force = false)
                    false
                }
            }
            if (fallBackToSettings) {
                val intent = Intent("android.settings.HOME_SETTINGS")
                // CLEAR_TASK together with NEW_TASK starts the settings screen in a fresh task,
                // and TASK_ON_HOME places that task above home.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_TASK_ON_HOME)
                intent.sourceBounds = view?.sourceBounds
                val options = ActivityOptionsHelper.makeOptions(view) ?: ActivityOptionsHelper.fallbackOptions(context)
                // started is true only if startActivity returned without throwing; a missing
                // activity shows a message, and any other exception is logged.
                val started = try {
                    context.startActivity(intent, options)
                    true
                } catch (e: ActivityNotFoundException) {
                    ErrorReporter.showMessage(context, R.string.error_app_not_available)
                    false
                } catch (e: Exception) {
                    ErrorReporter.logError(context, e)
                    false
                }
                if (!started) {
                    // Briefly enabling a second home activity makes the system show its home chooser
                    try {
                        val packageManager: PackageManager = context.packageManager
                        val name = ComponentName(context, FakeActivity::class.java)
                        // DONT_KILL_APP keeps this process alive while the component state
                        // changes. The activity is switched back to its manifest default right
                        // after the HOME intent is sent.
                        packageManager.setComponentEnabledSetting(
                            name,
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP
                        )
                        context.startActivity(
                            Intent("android.intent.action.MAIN")
                                .addCategory("android.intent.category.HOME")
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        )
                        packageManager.setComponentEnabledSetting(
                            name,
                            PackageManager.COMPONENT_ENABLED_STATE_DEFAULT,
                            PackageManager.DONT_KILL_APP
                        )
                    } catch (e: ActivityNotFoundException) {
                        ErrorReporter.showMessage(context, R.string.error_app_not_available)
                    } catch (e: Exception) {
                        ErrorReporter.logError(context, e)
                    }
                }
                // After any of the routes above, this waits for home through the lifecycle
                // callbacks and then re-evaluates the prompt.
                val callbacks: HomeActivityLifecycleCallbacks = activityResults.getLifecycleCallbacks()
                callbacks.awaitHome()
                launcherState.evaluatePrompt(force = false)
            }
        }
    }

    /**
     * Returns the negation of evaluatePrompt. For example, a false evaluation shows the error
     * dialog, whose okay button calls openHomeSettings(null), and the method returns true.
     */
    override suspend fun ensureDefaultLauncher(): Boolean {
        val ready = launcherState.evaluatePrompt(force = false)
        if (!ready) {
            dialogs.newDialogBuilder(false, null, { it: Any? -> with(it as DialogBuilderScope) {
                setTitleRes(R.string.error_unknown)
                setMessageRes(R.string.error_shortcut_not_default)
                setPositiveButtonRes(R.string.button_okay) { openHomeSettings(null) }
                setCancelButton(null)
            } })
        }
        return !ready
    }

    override fun onDefaultLauncherResult(clicked: Boolean, canceled: Boolean) {
        if (clicked) PreferenceHost.Navigator.openFragment(preferenceHost, "launcher_set_as_default")
        // Example: clicked=false and canceled=false set promptPending to false, so
        // shouldShowPrompt allows the set-default prompt again.
        promptPending = clicked || canceled
        eventBus.addListener(SET_DEFAULT_LAUNCHER, this)
    }

    override fun shouldShowPrompt(type: PromptType): Boolean =
        when (type) {
            SET_DEFAULT_LAUNCHER -> !promptPending
            // The update prompt is shown whenever the launcher state reports itself enabled.
            UPDATE_LAUNCHER -> launcherState.isEnabled()
            else -> throw SwitchCaseException(type)
        }

    override fun openUpdateLink(view: View?) {
        // The download link from remote config is used only when no Play Store activity resolves.
        // A null remote value falls back to the built-in link.
        if (!openPlayStore(view, taskOnHome = true)) {
            val updateLink = remoteConfig.getString("external_download_link")
                ?: "https://downloads.example/releases"
            context.openUrl(updateLink)
        }
    }

    /**
     * Registers for update events again, the same call made in init; whether a second registration
     * matters depends on the event bus.
     */
    override fun requestUpdate() = eventBus.addListener(UPDATE_LAUNCHER, this)

    /**
     * Builds a market details intent for this app's id, with a referrer naming this package, and
     * launches the first resolver whose package is com.android.vending. Returns true as soon as
     * that resolver is found, even if starting it throws. It returns false only when no such
     * resolver exists.
     */
    override fun openPlayStore(view: View?, taskOnHome: Boolean): Boolean {
        val intent = Intent("android.intent.action.VIEW")
        intent.data = Uri.Builder().scheme("market").authority("details")
            .appendQueryParameter("id", "dralalio.launcher").build()
        intent.putExtra(
            "android.intent.extra.REFERRER",
            Uri.Builder().scheme("android-app").authority(context.packageName).build()
        )
        for (info: ResolveInfo in context.packageManager.queryIntentActivities(intent, 0)) {
            if (info.activityInfo.applicationInfo.packageName == "com.android.vending") {
                val activityInfo: ActivityInfo = info.activityInfo
                intent.component = ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                // TASK_ON_HOME is added only on request, so pressing back from the store returns
                // to home.
                if (taskOnHome) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_TASK_ON_HOME)
                }
                intent.sourceBounds = view?.sourceBounds
                val options = ActivityOptionsHelper.makeOptions(view) ?: ActivityOptionsHelper.fallbackOptions(context)
                try {
                    context.startActivity(intent, options)
                } catch (e: ActivityNotFoundException) {
                    ErrorReporter.showMessage(context, R.string.error_app_not_available)
                } catch (e: Exception) {
                    ErrorReporter.logError(context, e)
                }
                return true
            }
        }
        return false
    }

    companion object
}
