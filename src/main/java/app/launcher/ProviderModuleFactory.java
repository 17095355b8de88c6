/*
 * Supplies a ThemeController as a two-argument function. invoke casts the first argument to a
 * DependencyScope and resolves fourteen collaborators from it by class, from a
 * PreferenceScreen.Entry through to a CoroutineDispatcher. It passes them straight to the
 * ThemeController constructor and returns a new instance on each call.
 */
package app.launcher;

import android.os.UserManager;
import kotlinx.coroutines.CoroutineDispatcher;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;

// Builds a ThemeController from dependencies resolved in the given scope.
public final class ProviderModuleFactory extends Lambda implements Function2 {

	public static final ProviderModuleFactory INSTANCE = new ProviderModuleFactory();

	public ProviderModuleFactory() {
		// Arity 2 tells the Kotlin Lambda base how many arguments invoke expects.
		super(2);
	}

	@Override public final Object invoke(Object scope, Object args) {
		// Throws ClassCastException if the caller passes anything other than a DependencyScope.
		final DependencyScope dependencyScope = (DependencyScope) scope;
		final ParametersHolder parameters = (ParametersHolder) args;
		// The argument order must match the ThemeController constructor. Lookups run left to
		// right, so a failed resolve or a ClassCastException stops the call at that point and the
		// later dependencies are never looked up.
		return new ThemeController((PreferenceScreen.Entry)dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(PreferenceScreen.Entry.class), null), (ConfigLoader)dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(ConfigLoader.class), null), (Cache)dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(Cache.class), null), (UserManager)dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(UserManager.class), null), (IconAssistant)dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(IconAssistant.class), null), (InputMapper)dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(InputMapper.class), null), (AppListController)dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(AppListController.class), null), (ScreenLocker)dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(ScreenLocker.class), null), (ActivityHooks)dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(ActivityHooks.class), null), (Inspector)dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(Inspector.class), null), (FeedRepository)dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(FeedRepository.class), null), (Formatter)dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(Formatter.class), null), (HapticFeedbackController)dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(HapticFeedbackController.class), null), (CoroutineDispatcher)dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(CoroutineDispatcher.class), null));
	}

}
