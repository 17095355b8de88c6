/*
 * Supplies a SessionController as a two-argument function. Each call resolves six collaborators,
 * from Navigator to BottomSheetController, from the DependencyScope by class and hands them to a
 * new SessionController.
 */
package app.launcher;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;

// Builds a SessionController from dependencies resolved in the given scope.
public final class SessionModuleFactory extends Lambda implements Function2 {

	public static final SessionModuleFactory INSTANCE = new SessionModuleFactory();

	public SessionModuleFactory() {
		super(2);
	}

	@Override public final Object invoke(Object scope, Object args) {
		final DependencyScope dependencyScope = (DependencyScope) scope;
		final ParametersHolder parameters = (ParametersHolder) args;
		// Each lookup passes only a Kotlin class, with null as the first and third resolve
		// arguments. A failed lookup or a wrong type ends the call with an exception before any
		// SessionController is constructed.
		return new SessionController((Navigator)dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(Navigator.class), null), (AppListController)dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(AppListController.class), null), (NetworkClient2)dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(NetworkClient2.class), null), (EventBus)dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(EventBus.class), null), (ConfigStore2)dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(ConfigStore2.class), null), (BottomSheetController)dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(BottomSheetController.class), null));
	}

}
