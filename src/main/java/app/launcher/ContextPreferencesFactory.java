package app.launcher;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;

public final class ContextPreferencesFactory extends Lambda implements Function2 {
    public static final ContextPreferencesFactory INSTANCE = new ContextPreferencesFactory();

    public ContextPreferencesFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        DependencyScope dependencyScope = (DependencyScope) receiver;
        ParametersHolder invocationArgs = (ParametersHolder) parameters;
        // The Context is cast straight away, so a wrong binding fails here, before the preferences
        // and feed repository are resolved.
        Object objResolve = dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(Context.class), null);
        Context context = (Context) objResolve;
        Object objResolve2 = dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(SharedPreferences.class), null);
        Object objResolve3 = dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(FeedRepository.class), null);
        // The second argument, invocationArgs, is never read. All inputs come from the scope.
        return new HomeScreenLayout(context, (SharedPreferences) objResolve2, (FeedRepository) objResolve3);
    }
}
