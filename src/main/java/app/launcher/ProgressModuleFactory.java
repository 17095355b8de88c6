/*
 * Supplies a ProgressTracker as a two-argument function. Each call resolves a PurchasePayload by
 * class from the DependencyScope passed first and returns a new ProgressTracker built on it.
 */
package app.launcher;
import app.launcher.PurchasePlanSheet.PurchasePayload;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;

// Builds a ProgressTracker from a dependency resolved in the given scope.
public final class ProgressModuleFactory extends Lambda implements Function2 {

	/**
	 * One shared instance is enough because the class keeps no state between calls.
	 */
	public static final ProgressModuleFactory INSTANCE = new ProgressModuleFactory();

	public ProgressModuleFactory() {
		super(2);
	}

	@Override public final Object invoke(Object scope, Object args) {
		final DependencyScope dependencyScope = (DependencyScope) scope;
		final ParametersHolder parameters = (ParametersHolder) args;
		return new ProgressTracker((PurchasePayload)dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(PurchasePayload.class), null));
	}

}
