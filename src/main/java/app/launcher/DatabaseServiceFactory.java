/*
 * Builds a DatabaseService from an AppScope, a ProfileManager and a Database, each looked up by
 * Kotlin class in the DependencyScope passed to invoke.
 */
package app.launcher;

import common.AppScope;

import dralalio.launcher.savesystem.Database;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;

public final class DatabaseServiceFactory extends Lambda implements Function2 {

    public static final DatabaseServiceFactory INSTANCE = new DatabaseServiceFactory();

    public DatabaseServiceFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object args) {
        // Both casts throw ClassCastException if the caller passes arguments of other types.
        DependencyScope dependencyScope = (DependencyScope) scope;
        ParametersHolder parameters = (ParametersHolder) args;

        // Arguments are evaluated left to right, so the three lookups happen in this order.
        return new DatabaseService(
            (AppScope) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(AppScope.class), null),
            (ProfileManager) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(ProfileManager.class), null),
            (Database) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(Database.class), null)
        );
    }
}
