package app.launcher;

import kotlin.jvm.internal.Lambda;
/**
 * Builds ArtServices around the single shared CacheRegistry from the scope.
 */
public final class ArtServicesFactory extends Lambda implements BinaryFunction {
    public static final ArtServicesFactory INSTANCE = new ArtServicesFactory();

    public ArtServicesFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // The first argument must be a DependencyScope; the second is unused.
        DependencyScope factory = (DependencyScope) o;
        return new ArtServices(
                (CacheRegistry) factory.get(null, TypeKeys.of(CacheRegistry.class), null)
        );
    }
}
