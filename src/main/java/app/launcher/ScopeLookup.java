package app.launcher;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Koin's inject() initializer in WidgetServiceFactory: looks the app list controller up in the scope on first use. */
public final class ScopeLookup extends Lambda<AppListController> implements Function0<AppListController> {
    private final DependencyScope scope;

    public ScopeLookup(DependencyScope scope) {
        super(0);
        this.scope = scope;
    }

    @Override
    public AppListController invoke() {
        return scope.resolve(null, TypeKeys.keyOf(AppListController.class), null);
    }
}
