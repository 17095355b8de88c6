package app.launcher;

import androidx.lifecycle.Observer;

/** Hears the scrollbar's rects change and has the controller write them again. */
public final class ArtworkObserver implements Observer<Object> {
    private final SectionRectController controller;

    public ArtworkObserver(int id, SectionRectController controller) {
        this.controller = controller;
    }

    @Override
    public void onChanged(Object value) {
        // Any value triggers a rewrite; the value itself is not read.
        controller.updateRects();
    }
}
