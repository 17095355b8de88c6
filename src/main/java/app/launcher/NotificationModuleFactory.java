package app.launcher;

// Builds a MenuController from dependencies resolved in the given scope.
public final class NotificationModuleFactory extends LambdaBase implements BinaryFunction {

	/**
	 * Stateless shared instance.
	 */
	public static final NotificationModuleFactory INSTANCE = new NotificationModuleFactory();

	public NotificationModuleFactory() {
		super(2);
	}

	@Override public final Object invoke(Object p0, Object p1) {
		final DependencyScope t = (DependencyScope) p0;
		final InvocationArgs a = (InvocationArgs) p1;
		// Six lookups in constructor order; each cast throws if the scope binds a different type
		// under that key. The invocation arguments are not used.
		return new MenuController((Options)t.resolve(null, TypeKeys.keyOf(Options.class), null), (Keyboard)t.resolve(null, TypeKeys.keyOf(Keyboard.class), null), (Settings2)t.resolve(null, TypeKeys.keyOf(Settings2.class), null), (LauncherComponent)t.resolve(null, TypeKeys.keyOf(LauncherComponent.class), null), (Geometry)t.resolve(null, TypeKeys.keyOf(Geometry.class), null), (HapticFeedbackController)t.resolve(null, TypeKeys.keyOf(HapticFeedbackController.class), null));
	}

}
