/*
 * Supplies the Metrics instance resolved from the dependency scope given at construction, as a
 * zero-argument Kotlin function.
 */
package app.launcher;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class InstanceProvider extends Lambda implements Function0 {
    public final DependencyScope container;

    public InstanceProvider(DependencyScope dependencyRegistry) {
        super(0);
        this.container = dependencyRegistry;
    }

    @Override
    public final Object invoke() {
        // Passes null for both other arguments and casts the returned object to Metrics.
        return (Metrics) this.container.obtainInstance(null, Reflection.getOrCreateKotlinClass(Metrics.class), null);
    }
}
