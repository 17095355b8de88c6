package app.launcher;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Follows what the home list shows: the item decorations in force, which swipe screens take from
 * the last non-swipe screen (category), and whether the keyboard is up.
 */
public final class Inspector {
    public final MutableLiveData<List<RecyclerView.ItemDecoration>> decorations = new MutableLiveData<>();
    /**
     * The keyboard starts as down.
     */
    public final MutableLiveData<Boolean> keyboardVisible = new MutableLiveData<>(false);
    /** The decorations swipe screens show: those of the category screen. */
    public List<RecyclerView.ItemDecoration> notification;
    /** Whether a swipe screen has already shown the stored decorations. */
    public boolean userKey;
    /** The last non-swipe screen that attached. */
    public ScreenController category;

    /** Takes the category screen's current decorations as the stored ones. */
    public void refresh() {
        // With no category screen yet, the stored decorations stay as they were.
        if (category != null) {
            notification = category.itemDecorations;
        }
    }

    /** Asks for the keyboard to go down; the view that owns the input follows keyboardVisible. */
    public void hide() {
        // A null value counts as up, so it is set to false. setValue must run on the main thread.
        if (!Boolean.FALSE.equals(keyboardVisible.getValue())) {
            keyboardVisible.setValue(false);
        }
    }
}
