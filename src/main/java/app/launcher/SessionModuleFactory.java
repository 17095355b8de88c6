package app.launcher;

// Builds a SessionController from dependencies resolved in the given scope.
public final class SessionModuleFactory extends LambdaBase implements BinaryFunction {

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
		final InvocationArgs a = (InvocationArgs) p1;
		// Each dependency is looked up by its class key with null for the other two resolve
		// arguments; the second argument is cast but never read.
		return new SessionController((Navigator)t.resolve(null, TypeKeys.keyOf(Navigator.class), null), (AppListController)t.resolve(null, TypeKeys.keyOf(AppListController.class), null), (NetworkClient2)t.resolve(null, TypeKeys.keyOf(NetworkClient2.class), null), (EventBus)t.resolve(null, TypeKeys.keyOf(EventBus.class), null), (ConfigStore2)t.resolve(null, TypeKeys.keyOf(ConfigStore2.class), null), (BottomSheetController)t.resolve(null, TypeKeys.keyOf(BottomSheetController.class), null));
	}

}
