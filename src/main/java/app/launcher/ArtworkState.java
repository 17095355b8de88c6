package app.launcher;

import android.graphics.Rect;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

/**
 * Where the home list's alphabet scrollbar is drawn: its track (the card) and its thumb, in window
 * coordinates, published in {@link #artwork} each time either is laid out.
 */
public final class ArtworkState {
    public final MutableLiveData<Loaded> artwork = new MutableLiveData<>();

    public ArtworkState(View card, View thumb) {
        // One listener serves both views, so a layout of either one publishes both rects again.
        View.OnLayoutChangeListener listener = (v, l, t, r, b, ol, ot, or, ob) ->
                artwork.setValue(new Loaded(windowRect(card), windowRect(thumb)));
        card.addOnLayoutChangeListener(listener);
        thumb.addOnLayoutChangeListener(listener);
    }

    private static Rect windowRect(View view) {
        int[] location = new int[2];
        // Window coordinates: a view at (10, 50) sized 20 by 100 gives Rect(10, 50, 30, 150).
        view.getLocationInWindow(location);
        return new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }

    /** The laid-out track and thumb. */
    public static final class Loaded {
        public final Rect cardRect;
        public final Rect thumbRect;

        public Loaded(Rect cardRect, Rect thumbRect) {
            this.cardRect = cardRect;
            this.thumbRect = thumbRect;
        }
    }
}
