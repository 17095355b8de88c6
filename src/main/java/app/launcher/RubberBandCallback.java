package app.launcher;

import dralalio.launcher.ui.RubberBandLayout;

/**
 * Lets a scroll back toward the list first take up the stretch of its RubberBandLayout, as a
 * rubber band shortens before the list itself moves.
 */
public final class RubberBandCallback {
    public final RubberBandLayout layout;

    public RubberBandCallback(RubberBandLayout layout) {
        this.layout = layout;
    }

    /**
     * Returns how much of the horizontal scroll dx (pixels, positive toward the end) went into
     * taking back the stretch; the rest scrolls the list.
     */
    public int consumeScroll(int dx) {
        float stretch = layout.getStretch();
        // Content stretched toward the end (positive) is taken back by a scroll toward the end,
        // and the other way round.
        if (stretch == 0f || (stretch > 0f) != (dx > 0)) {
            return 0;
        }
        // The cast truncates to whole pixels. For example, stretch 12.5 and dx 30 use 12 and leave
        // 0.5, and the other 18 scroll the list.
        int used = (int) Math.min(Math.abs(dx), Math.abs(stretch));
        layout.setStretch(stretch - Math.signum(stretch) * used);
        // The consumed amount carries dx's sign.
        return dx > 0 ? used : -used;
    }
}
