package app.launcher;

import org.koin.core.context.GlobalContext;

/** The Koin scope of an Android component: the root scope of the started container. */
public final class ScopeAccess {
    /**
     * The component is ignored; every call wraps the same root scope.
     */
    public static Scope scopeOf(Object component) {
        return new Scope(GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope());
    }
}
