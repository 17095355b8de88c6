package app.launcher;

import common.AppScope;

import dralalio.launcher.savesystem.Database;

/**
 * Resolves DatabaseService's three dependencies from the scope passed in and builds a new instance
 * on each call; the second argument is cast but never read.
 */
public final class DatabaseServiceFactory extends ArityLambda implements BinaryFunction {

    public static final DatabaseServiceFactory INSTANCE = new DatabaseServiceFactory();

    public DatabaseServiceFactory() {
        // Arity 2 matches invoke's two parameters, the scope and the arguments.
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object args) {
        DependencyScope s = (DependencyScope) scope;
        InvocationArgs a = (InvocationArgs) args;

        // Arguments follow the constructor order: app scope, profile manager, then database.
        return new DatabaseService(
            (AppScope) s.resolve(null, TypeKeys.keyOf(AppScope.class), null),
            (ProfileManager) s.resolve(null, TypeKeys.keyOf(ProfileManager.class), null),
            (Database) s.resolve(null, TypeKeys.keyOf(Database.class), null)
        );
    }
}
