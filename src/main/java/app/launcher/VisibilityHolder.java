package app.launcher;

import android.view.View;

/** A view whose clicks count only while it is shown (DispatchClickListener case 1). */
public final class VisibilityHolder {
    public final View view;
    public final Action visibilityAction;

    /**
     * Both are kept as given; neither is checked for null.
     */
    public VisibilityHolder(View view, Action visibilityAction) {
        this.view = view;
        this.visibilityAction = visibilityAction;
    }

    public interface Action {
        void onVisible(View view);
    }
}
