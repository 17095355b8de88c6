/*
 * Builds an EventHub around the DimensionsListener resolved from the DependencyScope passed to
 * invoke, using the shared INSTANCE as a two-argument function.
 */
package app.launcher;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;

public final class SingleDependencyFactory extends Lambda implements Function2 {

    public static final SingleDependencyFactory INSTANCE = new SingleDependencyFactory();

    public SingleDependencyFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object args) {
        // A scope of any other type makes this cast throw ClassCastException.
        DependencyScope dependencyScope = (DependencyScope) scope;
        ParametersHolder parameters = (ParametersHolder) args;

        return new EventHub(
            (DimensionsListener) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(DimensionsListener.class), null)
        );
    }
}
