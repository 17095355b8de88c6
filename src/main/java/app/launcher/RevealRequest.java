package app.launcher;

/** What a reveal shows: the theme colour attribute of its face. */
public final class RevealRequest {
    public final int colorAttr;

    /**
     * This is a theme attribute id, not a colour; buildResult resolves it.
     */
    public RevealRequest(int colorAttr) {
        this.colorAttr = colorAttr;
    }
}
