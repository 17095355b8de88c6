package app.launcher;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/** Koin's inject() initializer in WidgetServiceFactory: looks the app list controller up in the scope on first use. */
public final class ScopeLookup extends Lambda<AppListController> implements Function0<AppListController> {
    private final DependencyScope scope;

    public ScopeLookup(DependencyScope scope) {
        // Arity 0, matching Function0.
        super(0);
        this.scope = scope;
    }

    @Override
    public AppListController invoke() {
        // Each invoke resolves anew; nothing here keeps the result.
        return (AppListController) scope.resolve(null, Reflection.getOrCreateKotlinClass(AppListController.class), null);
    }
}
