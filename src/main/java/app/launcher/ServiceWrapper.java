package app.launcher;

/** The wrapper that WrappedServiceFactory builds around the service provider. */
public final class ServiceWrapper {
    private final ServiceProvider provider;

    /**
     * Keeps the provider as given, with no null check.
     */
    public ServiceWrapper(ServiceProvider provider) {
        this.provider = provider;
    }
}
