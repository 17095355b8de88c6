package app.launcher;

import android.graphics.Rect;
import android.view.View;

import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;

/**
 * The parts of the home screen kept clear of the system's edge gestures (the back swipe), one list
 * of rects per key; {@link #save()} hands all of them to the window's view.
 */
public final class GestureExclusionStore {
    public enum Key {
        ALPHABET
    }

    public final EnumMap<Key, Iterable<Rect>> settings = new EnumMap<>(Key.class);
    private final View view;

    public GestureExclusionStore(View view) {
        this.view = view;
    }

    public void save() {
        // The rects of every key go into one list, because each set call replaces the view's whole
        // exclusion list.
        List<Rect> rects = new ArrayList<>();
        for (Iterable<Rect> keyed : settings.values()) {
            for (Rect rect : keyed) {
                rects.add(rect);
            }
        }
        // Below Android 10 there are no gesture exclusions, and ViewCompat does nothing here.
        ViewCompat.setSystemGestureExclusionRects(view, rects);
    }
}
