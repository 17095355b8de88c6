package app.launcher;

/** The feed's settings for a widget shown in the clock's place: how far it moves the favourites up. */
public final class SwapWidgetConfig {
    /** Pixels taken off the favourites' top padding; null when the feed sets none. */
    public final Integer topOffset;

    public SwapWidgetConfig(Integer topOffset) {
        this.topOffset = topOffset;
    }
}
