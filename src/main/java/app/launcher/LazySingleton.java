package app.launcher;

public final class LazySingleton implements ValueProvider {
    public static final LazySingleton INSTANCE = new LazySingleton();

    /**
     * The value is built once on first request and then served from the cache.
     */
    public final ValueProvider delegate = Providers.cached(
            new ValueModuleProvider(new ValueModule())
    );

    @Override
    public final Object get() {
        return delegate.get();
    }
}
