package app.launcher;

/** The Koin scope adapter under the name some definitions use. */
public final class Scope extends DependencyScope {
    /**
     * It wraps the given Koin scope; its behaviour comes from DependencyScope.
     */
    public Scope(org.koin.core.scope.Scope scope) {
        super(scope);
    }
}
