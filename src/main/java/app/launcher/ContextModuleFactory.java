package app.launcher;

import android.content.Context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;

// Builds a BackupManager from dependencies resolved in the given scope.
public final class ContextModuleFactory extends Lambda implements Function2 {

	/**
	 * Stateless, so the single instance is reusable.
	 */
	public static final ContextModuleFactory INSTANCE = new ContextModuleFactory();

	public ContextModuleFactory() {
		super(2);
	}

	@Override public final Object invoke(Object scope, Object args) {
		final DependencyScope dependencyScope = (DependencyScope) scope;
		final ParametersHolder parameters = (ParametersHolder) args;
		// The Android Context is resolved from the dependencyScope rather than passed in, so whatever dependencyScope
		// builds this decides which Context it holds.
		return new BackupManager((Context)dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(Context.class), null), (DimensionsListener)dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(DimensionsListener.class), null), (Settings2)dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(Settings2.class), null), (Navigator)dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(Navigator.class), null), (Notifier)dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(Notifier.class), null));
	}

}
