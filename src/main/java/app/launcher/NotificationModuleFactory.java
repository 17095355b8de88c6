/*
 * Supplies a MenuController as a two-argument function. Each call looks up the controller's six
 * collaborators by class in the given DependencyScope and passes them to the constructor, so every
 * call builds a new MenuController.
 */
package app.launcher;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;

// Builds a MenuController from dependencies resolved in the given scope.
public final class NotificationModuleFactory extends Lambda implements Function2 {

	public static final NotificationModuleFactory INSTANCE = new NotificationModuleFactory();

	public NotificationModuleFactory() {
		super(2);
	}

	@Override public final Object invoke(Object scope, Object args) {
		final DependencyScope dependencyScope = (DependencyScope) scope;
		final ParametersHolder parameters = (ParametersHolder) args;
		// Java evaluates arguments left to right, so the lookups run in constructor order. If any
		// resolve or cast fails, the lookups after it are skipped and no MenuController is built.
		return new MenuController((Options)dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(Options.class), null), (Keyboard)dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(Keyboard.class), null), (Settings2)dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(Settings2.class), null), (LauncherComponent)dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(LauncherComponent.class), null), (Geometry)dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(Geometry.class), null), (HapticFeedbackController)dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(HapticFeedbackController.class), null));
	}

}
