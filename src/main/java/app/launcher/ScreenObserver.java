package app.launcher;

import androidx.lifecycle.Observer;

/** Hears the home list change screens (home, search, hidden apps) and has the controller write the rects again. */
public final class ScreenObserver implements Observer<Object> {
    private final SectionRectController controller;

    /**
     * id is not kept, so every observer behaves the same.
     */
    public ScreenObserver(int id, SectionRectController controller) {
        this.controller = controller;
    }

    @Override
    public void onChanged(Object value) {
        // The new value is ignored; any change rewrites all the rects.
        controller.updateRects();
    }
}
