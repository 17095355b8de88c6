package app.launcher;

import kotlinx.coroutines.CoroutineScope;

import android.content.SharedPreferences;

import dralalio.launcher.savesystem.Database;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;

// Builds AppServices from dependencies resolved in the given scope.
public final class DatabaseModuleFactory extends Lambda implements Function2 {

	public static final DatabaseModuleFactory INSTANCE = new DatabaseModuleFactory();

	public DatabaseModuleFactory() {
		super(2);
	}

	/**
	 * The first argument must be a DependencyScope and the second a ParametersHolder, or the casts
	 * throw.
	 */
	@Override public final Object invoke(Object scope, Object args) {
		final DependencyScope dependencyScope = (DependencyScope) scope;
		final ParametersHolder parameters = (ParametersHolder) args;
		// Database and SharedPreferences come from the dependencyScope like the rest, so tests can bind
		// replacements; their order must follow the AppServices constructor args exactly.
		return new AppServices((CoroutineScope)dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(CoroutineScope.class), null), (ProfileManager)dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(ProfileManager.class), null), (Database)dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(Database.class), null), (SharedPreferences)dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(SharedPreferences.class), null), (FeedRepository)dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(FeedRepository.class), null));
	}

}
