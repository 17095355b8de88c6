package app.launcher;

import android.content.Context;

import android.view.View;

/** One row of the home list (AppListController's adapter items). */
public abstract class ScreenKey extends LauncherItem {
    /** Keyboard focus moved to this row (for example by a number key): the row's view takes it. */
    public void onFocused(LauncherComponent context, ItemViewHolder holder, View view) {
        // requestFocus may be refused, for example by an unfocusable view; its result is ignored.
        view.requestFocus();
    }

    /** The row was tapped: opens what it shows. */
    public void open(Context context) {
    }
}
