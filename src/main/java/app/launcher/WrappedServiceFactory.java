/*
 * Builds a ServiceWrapper around the ServiceProvider resolved by Kotlin class from the
 * DependencyScope passed to invoke; the class is a two-argument Kotlin function object.
 */
package app.launcher;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;

public final class WrappedServiceFactory extends Lambda implements Function2 {

    /**
     * One shared instance; with no fields of its own, it can serve every call.
     */
    public static final WrappedServiceFactory INSTANCE = new WrappedServiceFactory();

    public WrappedServiceFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object args) {
        DependencyScope dependencyScope = (DependencyScope) scope;
        ParametersHolder parameters = (ParametersHolder) args;

        return new ServiceWrapper(
            (ServiceProvider) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(ServiceProvider.class), null)
        );
    }
}
