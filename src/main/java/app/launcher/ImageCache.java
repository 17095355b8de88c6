package app.launcher;

/** The image cache that PrefetchScope receives; no member of it is called. */
public final class ImageCache {
    /**
     * Holds nothing; construction is all it offers.
     */
    public ImageCache() {
    }
}
