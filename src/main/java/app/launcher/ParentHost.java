package app.launcher;

import android.view.ViewGroup;

/** The view that holds the home list (see AppListController). */
public final class ParentHost {
    public final ViewGroup root;

    /**
     * Keeps the root as given; the home list is placed inside it.
     */
    public ParentHost(ViewGroup root) {
        this.root = root;
    }
}
