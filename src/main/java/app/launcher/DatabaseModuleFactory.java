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
	@Override public final Object invoke(Object p0, Object p1) {
		final DependencyScope t = (DependencyScope) p0;
		final ParametersHolder a = (ParametersHolder) p1;
		// Database and SharedPreferences come from the scope like the rest, so tests can bind
		// replacements; their order must follow the AppServices constructor parameters exactly.
		return new AppServices((CoroutineScope)t.resolve(null, Reflection.getOrCreateKotlinClass(CoroutineScope.class), null), (ProfileManager)t.resolve(null, Reflection.getOrCreateKotlinClass(ProfileManager.class), null), (Database)t.resolve(null, Reflection.getOrCreateKotlinClass(Database.class), null), (SharedPreferences)t.resolve(null, Reflection.getOrCreateKotlinClass(SharedPreferences.class), null), (FeedRepository)t.resolve(null, Reflection.getOrCreateKotlinClass(FeedRepository.class), null));
	}

}
