/*
 * Builds a PurchaseEnvironment from four collaborators resolved from the DependencyScope: a
 * Context, an ImageLoader, a Logger and an OkHttpClient. They are fetched in that order because
 * Java evaluates constructor arguments left to right.
 */
package app.launcher;

import android.content.Context;
import okhttp3.OkHttpClient;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;

public final class ThemeServiceFactory extends Lambda implements Function2 {
    public static final ThemeServiceFactory INSTANCE = new ThemeServiceFactory();

    public ThemeServiceFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object args) {
        DependencyScope dependencyScope = (DependencyScope) scope;
        ParametersHolder parameters = (ParametersHolder) args;
        // Each lookup names its type by Kotlin class and leaves the other two arguments null. The
        // cast in front must be that same type, or a ClassCastException results.
        return new PurchaseEnvironment(
                (Context) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(Context.class), null),
                (ImageLoader) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(ImageLoader.class), null),
                (Logger) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(Logger.class), null),
                (OkHttpClient) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(OkHttpClient.class), null)
        );
    }
}
