/*
 * Returns the value field of the FieldHolder resolved from the scope rather than building a new
 * object. The result is whatever that field holds at the moment invoke runs.
 */
package app.launcher;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;

public final class FieldAccessorFactory extends Lambda implements Function2 {
    public static final FieldAccessorFactory INSTANCE = new FieldAccessorFactory();

    public FieldAccessorFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object args) {
        DependencyScope dependencyScope = (DependencyScope) scope;
        ParametersHolder parameters = (ParametersHolder) args;
        return ((FieldHolder) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(FieldHolder.class), null)).value;
    }
}
