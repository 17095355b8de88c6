package app.launcher;

import android.content.Context;
import okhttp3.OkHttpClient;

/**
 * Builds a PurchaseEnvironment from four scope services; the invocation args are unused.
 */
public final class ThemeServiceFactory extends LambdaBase implements BinaryFunction {
    public static final ThemeServiceFactory INSTANCE = new ThemeServiceFactory();

    public ThemeServiceFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object rawScope, Object rawArgs) {
        DependencyScope scope = (DependencyScope) rawScope;
        InvocationArgs args = (InvocationArgs) rawArgs;
        // Arguments are resolved left to right, matching the constructor's parameter order.
        return new PurchaseEnvironment(
                (Context) scope.resolve(null, TypeKeys.<Context>keyOf(Context.class), null),
                (ImageLoader) scope.resolve(null, TypeKeys.<ImageLoader>keyOf(ImageLoader.class), null),
                (Logger) scope.resolve(null, TypeKeys.<Logger>keyOf(Logger.class), null),
                (OkHttpClient) scope.resolve(null, TypeKeys.<OkHttpClient>keyOf(OkHttpClient.class), null)
        );
    }
}
