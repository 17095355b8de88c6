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

	@Override public final Object invoke(Object p0, Object p1) {
		final DependencyScope t = (DependencyScope) p0;
		final ParametersHolder a = (ParametersHolder) p1;
		// The Android Context is resolved from the scope rather than passed in, so whatever scope
		// builds this decides which Context it holds.
		return new BackupManager((Context)t.resolve(null, Reflection.getOrCreateKotlinClass(Context.class), null), (DimensionsListener)t.resolve(null, Reflection.getOrCreateKotlinClass(DimensionsListener.class), null), (Settings2)t.resolve(null, Reflection.getOrCreateKotlinClass(Settings2.class), null), (Navigator)t.resolve(null, Reflection.getOrCreateKotlinClass(Navigator.class), null), (Notifier)t.resolve(null, Reflection.getOrCreateKotlinClass(Notifier.class), null));
	}

}
