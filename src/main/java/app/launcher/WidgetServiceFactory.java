package app.launcher;

import android.content.Context;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import dralalio.launcher.widget.WidgetManager;

import org.koin.core.parameter.ParametersHolder;

/**
 * Factory for the dependency scope: given a scope and invocation args, it builds a
 * WidgetCoordinator from services resolved out of that scope.
 */
public final class WidgetServiceFactory extends Lambda implements Function2 {
    public static final WidgetServiceFactory INSTANCE = new WidgetServiceFactory();

    public WidgetServiceFactory() {
        // Arity 2 matches invoke, which takes the scope and the args.
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object args) {
        DependencyScope dependencyScope = (DependencyScope) scope;
        ParametersHolder parameters = (ParametersHolder) args;
        WidgetManager widgetManager = (WidgetManager) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(WidgetManager.class), null);
        // Resolved before the lazy lookup is created; the instance itself is not passed on.
        Context context = (Context) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(Context.class), null);
        // The coordinator gets a lazy lookup over the dependencyScope rather than an early resolve, so that
        // dependency is fetched on first use, not at construction.
        return new WidgetCoordinator(
                widgetManager,
                LazyKt.lazy(new ScopeLookup(dependencyScope)),
                (LauncherDependencies) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(LauncherDependencies.class), null),
                (ErrorReporter) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(ErrorReporter.class), null)
        );
    }
}
