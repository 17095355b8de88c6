package app.launcher;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;

// Builds a ProfileController from dependencies resolved in the given scope.
public final class ZoneModuleFactory extends Lambda implements Function2 {

	/**
	 * Stateless shared instance used as the registered factory.
	 */
	public static final ZoneModuleFactory INSTANCE = new ZoneModuleFactory();

	public ZoneModuleFactory() {
		super(2);
	}

	@Override public final Object invoke(Object scope, Object args) {
		final DependencyScope dependencyScope = (DependencyScope) scope;
		final ParametersHolder parameters = (ParametersHolder) args;
		// Only the dependencyScope is used; a failed lookup or wrong type surfaces here as an exception from
		// resolve or the cast.
		return new ProfileController((ScreenContext)dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(ScreenContext.class), null), (RequestQueue)dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(RequestQueue.class), null));
	}

}
