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

    public void update(ScreenController screen) {
        this.screen = screen;
        if (fab != null) {
            screen.bindFab(fab);
        }
    }
}
