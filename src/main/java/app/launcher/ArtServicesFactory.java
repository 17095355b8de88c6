/*
 * Builds an ArtServices from a dependency scope: invoke casts its first argument to
 * DependencyScope, looks up the CacheRegistry by its Kotlin class and hands it to the ArtServices
 * constructor.
 */
package app.launcher;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
public final class ArtServicesFactory extends Lambda implements Function2 {
    public static final ArtServicesFactory INSTANCE = new ArtServicesFactory();

    public ArtServicesFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object scopeArg, Object parametersArg) {
        DependencyScope dependencyScope = (DependencyScope) scopeArg;
        return new ArtServices(
                (CacheRegistry) dependencyScope.get(null, Reflection.getOrCreateKotlinClass(CacheRegistry.class), null)
        );
    }
}
