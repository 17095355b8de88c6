/*
 * Constructs a DatabaseHost from five services looked up by class in a DependencyScope. Each call
 * on the shared INSTANCE yields a new host, and the ParametersHolder argument is cast but not
 * read.
 */
package app.launcher;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import android.content.Context;

import dralalio.launcher.savesystem.Database;
import kotlinx.coroutines.CoroutineScope;

import org.koin.core.parameter.ParametersHolder;

/**
 * Service with 5 dependencies.
 */
public final class DatabaseBinding extends Lambda implements Function2 {

    public static final DatabaseBinding INSTANCE = new DatabaseBinding();

    public DatabaseBinding() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object args) {
        DependencyScope dependencyScope = (DependencyScope) scope;
        ParametersHolder parameters = (ParametersHolder) args;

        // Java evaluates these arguments left to right, so the Context lookup runs first and the
        // Database lookup last. If one lookup throws, the later ones do not run and no host is
        // built.
        return new DatabaseHost(
                (Context) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(Context.class), null),
                (LauncherSettings) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(LauncherSettings.class), null),
                (CoroutineScope) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(CoroutineScope.class), null),
                (Resolver) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(Resolver.class), null),
                (Database) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(Database.class), null)
        );
    }
}
