/*
 * Describes one built-in launcher action chosen by an integer id, which fixes its title string,
 * icon and behaviour. The constructor resolves the title and icon through two parallel id switches
 * and hands them to BaseAction. performAction later dispatches on the same id: it resolves a
 * collaborator from the activity's dependency scope and calls it, starts an external activity
 * through an intent, or launches a coroutine. prepareContent lets id 24 fetch from the feed
 * repository, and id 24 is also the only id that is not pinnable.
 */
package app.launcher;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;

import dralalio.launcher.R;
import dralalio.launcher.settings.SettingsActivity;
import dralalio.launcher.util.SwitchCaseException;

public final class QuickAction extends BaseAction {
    public static final Companion Companion = new Companion();
    /**
     * Selects title, icon and behaviour. Only ids 1, 2, 3, 4, 6, 7, 16, 17, 18, 20, 21, 24, 90 and
     * 100 are accepted; any other id throws SwitchCaseException from titleResource while the
     * constructor runs.
     */
    public final int actionId;
    /**
     * False only for id 24, for example true for id 21; set once in the constructor and returned
     * by isPinnable.
     */
    public final boolean isPinnable;

    /**
     * Ids 16 to 18 are matched by the inner switch of the default branch. Any id outside the
     * listed set throws SwitchCaseException rather than falling back to a default string.
     */
    private static int titleResource(int actionId) {
        switch (actionId) {
            case 1:
                return R.string.pref_category_search;
            case 2:
                return R.string.calendar_dialog_title;
            case 3:
                return R.string.voice_assistant;
            case 4:
                return R.string.pref_google_button;
            case 6:
                return R.string.google_news_feed;
            case 7:
                return R.string.lock_screen;
            case 20:
                return R.string.niagara_pro;
            case 21:
                return R.string.pref_title;
            case 24:
                return R.string.recently_installed_apps_popup_title;
            case 90:
                return R.string.niagara_coin;
            case 100:
                return R.string.recreate_activity;
            default:
                switch (actionId) {
                    case 16:
                        return R.string.turn_off_work_apps;
                    case 17:
                        return R.string.turn_on_work_apps;
                    case 18:
                        return R.string.toggle_leisure_feed;
                    default:
                        throw new SwitchCaseException(actionId);
                }
        }
    }

    /**
     * Accepts exactly the same ids as titleResource, so an id that gets a title also gets an icon.
     * Ids 4 and 6 share one drawable.
     */
    private static int iconResource(int actionId) {
        switch (actionId) {
            case 1:
                return R.drawable.ic_search_24dp;
            case 2:
                return R.drawable.ic_calendar_24dp;
            case 3:
                return R.drawable.ic_microphone;
            case 4:
            case 6:
                return R.drawable.ic_google;
            case 7:
                return R.drawable.ic_power_settings_24dp;
            case 20:
                return R.drawable.ic_niagara_outlined_with_spark;
            case 21:
                return R.drawable.ic_settings_24dp;
            case 24:
                return R.drawable.ic_history_rounded_24;
            case 90:
                return R.drawable.ic_coin;
            case 100:
                return R.drawable.ic_replay_24dp;
            default:
                switch (actionId) {
                    case 16:
                        return R.drawable.ic_switch_on_24dp;
                    case 17:
                        return R.drawable.ic_switch_off_24dp;
                    case 18:
                        return R.drawable.ic_sun_24dp;
                    default:
                        throw new SwitchCaseException(actionId);
                }
        }
    }

    @Override
    public final boolean isPinnable() {
        return this.isPinnable;
    }

    @Override
    public final void performAction(final BaseLauncherActivity activity, final View view, ActionState actionState, Bundle bundle) {
        DependencyScope scopeShim;
        DependencyScope scopeShim2;
        DependencyScope scopeShim3;
        DependencyScope scopeShim4;
        DependencyScope scopeShim5;
        DependencyScope scopeShim6;
        int id = this.actionId;
        boolean launched = true;
        // Every scope lookup in this method uses the activity's own Koin scope when the activity
        // is a KoinScopeComponent, and otherwise falls back to ScopeAccess.scopeOf. It then
        // resolves the needed collaborator by its Kotlin class.
        if (id == 1) {
            if ((Object) activity instanceof KoinScopeComponent) {
                scopeShim4 = new DependencyScope(((KoinScopeComponent) (Object) activity).getScope());
            } else {
                scopeShim4 = ScopeAccess.scopeOf(activity);
            }
            ((AppListController) scopeShim4.resolve(null, Reflection.getOrCreateKotlinClass(AppListController.class), null)).startTransition();
            return;
        } else if (id == 2) {
            if ((Object) activity instanceof KoinScopeComponent) {
                scopeShim3 = new DependencyScope(((KoinScopeComponent) (Object) activity).getScope());
            } else {
                scopeShim3 = ScopeAccess.scopeOf(activity);
            }
            ((CalendarHandler) scopeShim3.resolve(null, Reflection.getOrCreateKotlinClass(CalendarHandler.class), null)).start();
            return;
        } else if (id == 3) {
            Intent intent = new Intent("android.intent.action.VOICE_COMMAND");
            Context context = this.context;
            // FLAG_ACTIVITY_NEW_TASK plus FLAG_ACTIVITY_CLEAR_TASK, needed because a non-activity
            // context may start the activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // FLAG_ACTIVITY_TASK_ON_HOME: back from the new task returns home.
            intent.addFlags(Intent.FLAG_ACTIVITY_TASK_ON_HOME);
            // Source bounds and launch options come from the tapped view when there is one. If
            // makeOptions returns null, options built by fallbackOptions from the context are used
            // instead.
            intent.setSourceBounds(view != null ? ViewBounds.of(view) : null);
            Bundle options = ActivityOptionsHelper.makeOptions(view);
            if (options == null) {
                options = ActivityOptionsHelper.fallbackOptions(context);
            }
            // A missing handler shows a start error to the user, while any other exception is only
            // logged; in both cases the method returns without retrying.
            try {
                context.startActivity(intent, options);
                return;
            } catch (ActivityNotFoundException unused) {
                ErrorReporter.showStartError(context);
                return;
            } catch (Exception e) {
                ErrorReporter.logError(context, e);
                return;
            }
        } else if (id == 4) {
            Context context = this.context;
            // Follows the same launch sequence as id 3, but the intent is limited to one package,
            // so the start fails with ActivityNotFoundException when that package cannot handle
            // it.
            Intent intent = new Intent("com.google.android.googlequicksearchbox.TEXT_ASSIST").setPackage("com.google.android.googlequicksearchbox");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_TASK_ON_HOME);
            intent.setSourceBounds(view != null ? ViewBounds.of(view) : null);
            Bundle options = ActivityOptionsHelper.makeOptions(view);
            if (options == null) {
                options = ActivityOptionsHelper.fallbackOptions(context);
            }
            try {
                context.startActivity(intent, options);
                return;
            } catch (ActivityNotFoundException unused) {
                ErrorReporter.showStartError(context);
                return;
            } catch (Exception e) {
                ErrorReporter.logError(context, e);
                return;
            }
        } else if (id == 6) {
            Context context = this.context;
            // Starts an explicit MAIN/LAUNCHER component of the same package. Unlike ids 3 and 4,
            // a failure here does not end the method but goes on to the store fallback.
            ComponentName componentName = new ComponentName("com.google.android.googlequicksearchbox", "com.google.android.googlequicksearchbox.SearchActivity");
            Intent launchIntent = new Intent("android.intent.action.MAIN").addCategory("android.intent.category.LAUNCHER").setComponent(componentName);
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_TASK_ON_HOME);
            launchIntent.setSourceBounds(view != null ? ViewBounds.of(view) : null);
            Bundle options = ActivityOptionsHelper.makeOptions(view);
            if (options == null) {
                options = ActivityOptionsHelper.fallbackOptions(context);
            }
            // launched stays true only if the launch succeeded; either failure falls through to the
            // store page below.
            try {
                context.startActivity(launchIntent, options);
            } catch (ActivityNotFoundException unused) {
                ErrorReporter.showStartError(context);
                launched = false;
            } catch (Exception e) {
                ErrorReporter.logError(context, e);
                launched = false;
            }
            if (launched) {
                return;
            }
            // The app could not be started: open its store page instead
            Intent storeIntent = new Intent("android.intent.action.VIEW");
            storeIntent.setData(new Uri.Builder().scheme("market").authority("details").appendQueryParameter("id", "com.google.android.googlequicksearchbox").build());
            storeIntent.putExtra("android.intent.extra.REFERRER", new Uri.Builder().scheme("android-app").authority(context.getPackageName()).build());
            storeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            storeIntent.addFlags(Intent.FLAG_ACTIVITY_TASK_ON_HOME);
            storeIntent.setSourceBounds(view != null ? ViewBounds.of(view) : null);
            Bundle storeOptions = ActivityOptionsHelper.makeOptions(view);
            if (storeOptions == null) {
                storeOptions = ActivityOptionsHelper.fallbackOptions(context);
            }
            try {
                context.startActivity(storeIntent, storeOptions);
                return;
            } catch (ActivityNotFoundException unused) {
                // If nothing handles the store URI, a not-available message is shown. A device
                // with neither app therefore sees the start error from the first attempt followed
                // by this message.
                ErrorReporter.showMessage(context, R.string.error_app_not_available);
                return;
            } catch (Exception e) {
                ErrorReporter.logError(context, e);
                return;
            }
        } else if (id == 7) {
            if ((Object) activity instanceof KoinScopeComponent) {
                scopeShim2 = new DependencyScope(((KoinScopeComponent) (Object) activity).getScope());
            } else {
                scopeShim2 = ScopeAccess.scopeOf(activity);
            }
            ((ScreenLocker) scopeShim2.resolve(null, Reflection.getOrCreateKotlinClass(ScreenLocker.class), null)).tryLock();
            return;
        } else if (id == 20) {
            if ((Object) activity instanceof KoinScopeComponent) {
                scopeShim = new DependencyScope(((KoinScopeComponent) (Object) activity).getScope());
            } else {
                scopeShim = ScopeAccess.scopeOf(activity);
            }
            ((BottomSheetController) scopeShim.resolve(null, Reflection.getOrCreateKotlinClass(BottomSheetController.class), null)).show(true, EntryPoint.BOTTOM_HSI).controller.openSheet(view);
            return;
        } else if (id == 21) {
            SettingsActivity.Companion.open(this.context, view);
            return;
        } else if (id == 24) {
            // The handler is called only when a view is present; without one, only the start error
            // is shown and nothing else runs.
            if (view != null) {
                if ((Object) activity instanceof KoinScopeComponent) {
                    scopeShim6 = new DependencyScope(((KoinScopeComponent) (Object) activity).getScope());
                } else {
                    scopeShim6 = ScopeAccess.scopeOf(activity);
                }
                ((ActionHandler) scopeShim6.resolve(null, Reflection.getOrCreateKotlinClass(ActionHandler.class), null)).handle(this, actionState, view);
                return;
            }
            ErrorReporter errorReporter = ErrorReporter.instance;
            ErrorReporter.showStartError(this.context);
            return;
        } else if (id == 90) {
            return;
        } else if (id == 100) {
            if ((Object) activity instanceof KoinScopeComponent) {
                scopeShim5 = new DependencyScope(((KoinScopeComponent) (Object) activity).getScope());
            } else {
                scopeShim5 = ScopeAccess.scopeOf(activity);
            }
            ((ActivityHooks) scopeShim5.resolve(null, Reflection.getOrCreateKotlinClass(ActivityHooks.class), null)).setStateListener(new ActionContinuation(null));
            return;
        } else {
            switch (id) {
                case 16:
                    // Ids 16 and 17 launch the same coroutine type on coroutineScope and differ
                    // only in the boolean: true for 16, false for 17. The activity is passed along
                    // so the coroutine can act on it.
                    CoroutineBuilders.launch(coroutineScope, null, new LaunchCoroutine(this, true, activity, null), 3);
                    return;
                case 17:
                    CoroutineBuilders.launch(coroutineScope, null, new LaunchCoroutine(this, false, activity, null), 3);
                    return;
                case 18:
                    if ((Object) activity instanceof KoinScopeComponent) {
                        scopeShim6 = new DependencyScope(((KoinScopeComponent) (Object) activity).getScope());
                    } else {
                        scopeShim6 = ScopeAccess.scopeOf(activity);
                    }
                    ((ScreenNavigator) scopeShim6.resolve(null, Reflection.getOrCreateKotlinClass(ScreenNavigator.class), null)).toggleFeed();
                    return;
                default:
                    throw new SwitchCaseException(this.actionId);
            }
        }
    }

    @Override
    public final Object prepareContent(FeedRepository feedRepository, Continuation continuation) {
        // Only id 24 loads anything: it returns whatever feedRepository.fetch produces for the
        // given continuation. Every other id returns null at once.
        return this.actionId != 24 ? null : feedRepository.fetch(continuation);
    }

    public QuickAction(int actionId, ActionContext.EntryType entryType) {
        // Title and icon are resolved inside the super call, before any field is assigned, so an
        // unknown id throws before the object exists. PerformActionLambda.instance is passed as
        // the action callback, while the real work happens in performAction.
        super(entryType, entryType.context.getResources().getString(titleResource(actionId)), ContextCompat.getDrawable(entryType.context, iconResource(actionId)), PerformActionLambda.instance, actionId, true, actionId == 24);
        this.actionId = actionId;
        this.isPinnable = actionId != 24;
    }

    public static final class Companion {
    }
}
