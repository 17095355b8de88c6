package app.launcher;

import androidx.lifecycle.MutableLiveData;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Keeps the home screen's decorations in line with the screen shown: on each update the current
 * screen binds the floating action button, when the activity has set one.
 */
public final class ScreenDecorationsManager {
    public FloatingActionButton fab;
    public ScreenController screen;
    /** Whether the screen shown has its own toolbar in the search toolbar's place. */
    public final MutableLiveData<Boolean> layoutState = new MutableLiveData<>(false);

    /**
     * The colour of the reveal's face (the request's theme attribute in the context's theme) and its anchor view, or
     * null when the anchor is not on screen.
     */
    public static kotlin.Pair<Integer, android.view.View> buildResult(RevealAnchor anchor, RevealRequest request, android.content.Context context) {
        // A detached view also gives null, since no reveal can start from it.
        if (anchor.view == null || !anchor.view.isAttachedToWindow()) {
            return null;
        }
        android.util.TypedValue value = new android.util.TypedValue();
        // With resolveRefs true, references are followed to the final colour. When the attribute
        // is missing from the theme, data stays 0.
        context.getTheme().resolveAttribute(request.colorAttr, value, true);
        return new kotlin.Pair<>(value.data, anchor.view);
    }

    public void update(ScreenController screen) {
        this.screen = screen;
        // Without a fab the screen is still recorded, so a fab set later is bound on the next
        // update.
        if (fab != null) {
            screen.bindFab(fab);
        }
    }
}
