package app.launcher;

/** The art services of the app, built by ArtServicesFactory over the icon cache registry. */
public final class ArtServices {
    private final CacheRegistry cacheRegistry;

    public ArtServices(CacheRegistry cacheRegistry) {
        // Set once here and kept for the object's lifetime.
        this.cacheRegistry = cacheRegistry;
    }
}
