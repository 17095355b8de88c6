package app.launcher;

import android.os.UserManager;
import kotlinx.coroutines.CoroutineDispatcher;

// Builds a ThemeController from dependencies resolved in the given scope.
public final class ProviderModuleFactory extends LambdaBase implements BinaryFunction {

	/**
	 * Stateless, so one instance serves every scope.
	 */
	public static final ProviderModuleFactory INSTANCE = new ProviderModuleFactory();

	public ProviderModuleFactory() {
		super(2);
	}

	@Override public final Object invoke(Object p0, Object p1) {
		final DependencyScope t = (DependencyScope) p0;
		final InvocationArgs a = (InvocationArgs) p1;
		// Fourteen lookups run left to right in constructor order; adding a ThemeController
		// parameter means adding a matching resolve here in the same position. The cast after each
		// resolve fails at once if the scope binds a different type under that key. The invocation
		// argument bundle is ignored.
		return new ThemeController((PreferenceScreen.Entry)t.resolve(null, TypeKeys.keyOf(PreferenceScreen.Entry.class), null), (ConfigLoader)t.resolve(null, TypeKeys.keyOf(ConfigLoader.class), null), (Cache)t.resolve(null, TypeKeys.keyOf(Cache.class), null), (UserManager)t.resolve(null, TypeKeys.keyOf(UserManager.class), null), (IconAssistant)t.resolve(null, TypeKeys.keyOf(IconAssistant.class), null), (InputMapper)t.resolve(null, TypeKeys.keyOf(InputMapper.class), null), (AppListController)t.resolve(null, TypeKeys.keyOf(AppListController.class), null), (ScreenLocker)t.resolve(null, TypeKeys.keyOf(ScreenLocker.class), null), (ActivityHooks)t.resolve(null, TypeKeys.keyOf(ActivityHooks.class), null), (Inspector)t.resolve(null, TypeKeys.keyOf(Inspector.class), null), (FeedRepository)t.resolve(null, TypeKeys.keyOf(FeedRepository.class), null), (Formatter)t.resolve(null, TypeKeys.keyOf(Formatter.class), null), (HapticFeedbackController)t.resolve(null, TypeKeys.keyOf(HapticFeedbackController.class), null), (CoroutineDispatcher)t.resolve(null, TypeKeys.keyOf(CoroutineDispatcher.class), null));
	}

}
