/*
 * Supplies a ReportBuilder as a two-argument function. Each call casts the first argument to a
 * DependencyScope, looks up a PurchasePayload there by class and wraps it in a new ReportBuilder.
 */
package app.launcher;
import app.launcher.PurchasePlanSheet.PurchasePayload;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;

// Builds a ReportBuilder from a dependency resolved in the given scope.
public final class DatabaseAccessFactory extends Lambda implements Function2 {

	public static final DatabaseAccessFactory INSTANCE = new DatabaseAccessFactory();

	public DatabaseAccessFactory() {
		// Arity 2 tells the Kotlin Lambda base that invoke takes two arguments.
		super(2);
	}

	@Override public final Object invoke(Object scope, Object args) {
		final DependencyScope dependencyScope = (DependencyScope) scope;
		final ParametersHolder parameters = (ParametersHolder) args;
		return new ReportBuilder((PurchasePayload)dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(PurchasePayload.class), null));
	}

}
