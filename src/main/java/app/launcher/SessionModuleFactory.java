package app.launcher;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;

// Builds a SessionController from dependencies resolved in the given scope.
public final class SessionModuleFactory extends Lambda implements Function2 {

	/**
	 * One shared instance; it keeps no state, so reusing it across scopes is fine.
	 */
	public static final SessionModuleFactory INSTANCE = new SessionModuleFactory();

	public SessionModuleFactory() {
		// The 2 matches the two parameters invoke takes: the scope and the argument bundle.
		super(2);
	}

	@Override public final Object invoke(Object p0, Object p1) {
		final DependencyScope t = (DependencyScope) p0;
		final ParametersHolder a = (ParametersHolder) p1;
		// Each dependency is looked up by its class key with null for the other two resolve
		// arguments; the second argument is cast but never read.
		return new SessionController((Navigator)t.resolve(null, Reflection.getOrCreateKotlinClass(Navigator.class), null), (AppListController)t.resolve(null, Reflection.getOrCreateKotlinClass(AppListController.class), null), (NetworkClient2)t.resolve(null, Reflection.getOrCreateKotlinClass(NetworkClient2.class), null), (EventBus)t.resolve(null, Reflection.getOrCreateKotlinClass(EventBus.class), null), (ConfigStore2)t.resolve(null, Reflection.getOrCreateKotlinClass(ConfigStore2.class), null), (BottomSheetController)t.resolve(null, Reflection.getOrCreateKotlinClass(BottomSheetController.class), null));
	}

}
