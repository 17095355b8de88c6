/*
 * Resolves the Database binding from the scope and returns the result of its appDao method,
 * calling appDao again on every invoke. The parameter holder goes unused.
 */
package app.launcher;

import dralalio.launcher.savesystem.Database;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;

/* Supplies the data access object of the resolved save database. */
public final class DatabaseFactory extends Lambda implements Function2 {
    public static final DatabaseFactory INSTANCE = new DatabaseFactory();

    public DatabaseFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object args) {
        DependencyScope dependencyScope = (DependencyScope) scope;
        ParametersHolder parameters = (ParametersHolder) args;
        // If the binding is not a Database, the cast throws before appDao runs.
        return ((Database) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(Database.class), null)).appDao();
    }
}
