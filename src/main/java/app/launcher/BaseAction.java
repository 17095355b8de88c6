package app.launcher;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function4;
import kotlinx.coroutines.CoroutineScope;

/** A drawer entry that runs an action: its title, icon and what a tap on it does. */
public abstract class BaseAction extends ActionContext {
    public final Context context;
    public final CoroutineScope coroutineScope;
    public final String title;
    public final Drawable icon;
    public final Function4 action;
    public final int id;

    /**
     * Context and scope come from the entry type; enabled and loadsContent are not kept.
     */
    public BaseAction(ActionContext.EntryType entryType, String title, Drawable icon, Function4 action, int id, boolean enabled, boolean loadsContent) {
        this.context = entryType.context;
        this.coroutineScope = entryType.coroutineScope;
        this.title = title;
        this.icon = icon;
        this.action = action;
        this.id = id;
    }

    public abstract boolean isPinnable();

    @Override
    public Drawable getIcon(Context context) {
        // The context passed in is not read; the icon given at construction is returned.
        return icon;
    }

    /** A tap on the entry's view performs the action in the activity that shows it. */
    @Override
    public void invoke(LauncherComponent launcher, View view, ActionState actionState, Bundle bundle) {
        // The view must sit in a BaseLauncherActivity, or the cast throws ClassCastException.
        performAction((BaseLauncherActivity) view.getContext(), view, actionState, bundle);
    }

    public abstract void performAction(BaseLauncherActivity activity, View view, ActionState actionState, Bundle bundle);

    public abstract Object prepareContent(FeedRepository feedRepository, Continuation continuation);
}
