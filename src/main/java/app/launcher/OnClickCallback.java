package app.launcher;

import android.view.View;

/** A click handler that says whether it consumed the click. */
public interface OnClickCallback {
    /**
     * True when this handler consumed the click, false otherwise.
     */
    boolean onClick(View view);
}
