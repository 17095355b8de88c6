package app.launcher;

import android.content.SharedPreferences;

/**
 * Builds PreferencesService from a codec, the app list controller, the platform SharedPreferences
 * and a cache, all taken from the scope.
 */
public final class PreferencesServiceFactory extends ArityLambda implements BinaryFunction {

    public static final PreferencesServiceFactory INSTANCE = new PreferencesServiceFactory();

    public PreferencesServiceFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object args) {
        DependencyScope s = (DependencyScope) scope;
        InvocationArgs a = (InvocationArgs) args;

        // SharedPreferences is resolved by its class key, so the scope must bind that platform
        // type.
        return new PreferencesService(
            (Codec) s.resolve(null, TypeKeys.keyOf(Codec.class), null),
            (AppListController) s.resolve(null, TypeKeys.keyOf(AppListController.class), null),
            (SharedPreferences) s.resolve(null, TypeKeys.keyOf(SharedPreferences.class), null),
            (Cache) s.resolve(null, TypeKeys.keyOf(Cache.class), null)
        );
    }
}
