package app.launcher;

import android.content.Context;

// Builds a BackupManager from dependencies resolved in the given scope.
public final class ContextModuleFactory extends LambdaBase implements BinaryFunction {

	/**
	 * Stateless, so the single instance is reusable.
	 */
	public static final ContextModuleFactory INSTANCE = new ContextModuleFactory();

	public ContextModuleFactory() {
		super(2);
	}

	@Override public final Object invoke(Object p0, Object p1) {
		final DependencyScope t = (DependencyScope) p0;
		final InvocationArgs a = (InvocationArgs) p1;
		// The Android Context is resolved from the scope rather than passed in, so whatever scope
		// builds this decides which Context it holds.
		return new BackupManager((Context)t.resolve(null, TypeKeys.keyOf(Context.class), null), (DimensionsListener)t.resolve(null, TypeKeys.keyOf(DimensionsListener.class), null), (Settings2)t.resolve(null, TypeKeys.keyOf(Settings2.class), null), (Navigator)t.resolve(null, TypeKeys.keyOf(Navigator.class), null), (Notifier)t.resolve(null, TypeKeys.keyOf(Notifier.class), null));
	}

}
