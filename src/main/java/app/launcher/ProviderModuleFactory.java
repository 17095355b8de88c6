package app.launcher;

import android.os.UserManager;
import kotlinx.coroutines.CoroutineDispatcher;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;

// Builds a ThemeController from dependencies resolved in the given scope.
public final class ProviderModuleFactory extends Lambda implements Function2 {

	/**
	 * Stateless, so one instance serves every scope.
	 */
	public static final ProviderModuleFactory INSTANCE = new ProviderModuleFactory();

	public ProviderModuleFactory() {
		super(2);
	}

	@Override public final Object invoke(Object p0, Object p1) {
		final DependencyScope t = (DependencyScope) p0;
		final ParametersHolder a = (ParametersHolder) p1;
		// Fourteen lookups run left to right in constructor order; adding a ThemeController
		// parameter means adding a matching resolve here in the same position. The cast after each
		// resolve fails at once if the scope binds a different type under that key. The invocation
		// argument bundle is ignored.
		return new ThemeController((PreferenceScreen.Entry)t.resolve(null, Reflection.getOrCreateKotlinClass(PreferenceScreen.Entry.class), null), (ConfigLoader)t.resolve(null, Reflection.getOrCreateKotlinClass(ConfigLoader.class), null), (Cache)t.resolve(null, Reflection.getOrCreateKotlinClass(Cache.class), null), (UserManager)t.resolve(null, Reflection.getOrCreateKotlinClass(UserManager.class), null), (IconAssistant)t.resolve(null, Reflection.getOrCreateKotlinClass(IconAssistant.class), null), (InputMapper)t.resolve(null, Reflection.getOrCreateKotlinClass(InputMapper.class), null), (AppListController)t.resolve(null, Reflection.getOrCreateKotlinClass(AppListController.class), null), (ScreenLocker)t.resolve(null, Reflection.getOrCreateKotlinClass(ScreenLocker.class), null), (ActivityHooks)t.resolve(null, Reflection.getOrCreateKotlinClass(ActivityHooks.class), null), (Inspector)t.resolve(null, Reflection.getOrCreateKotlinClass(Inspector.class), null), (FeedRepository)t.resolve(null, Reflection.getOrCreateKotlinClass(FeedRepository.class), null), (Formatter)t.resolve(null, Reflection.getOrCreateKotlinClass(Formatter.class), null), (HapticFeedbackController)t.resolve(null, Reflection.getOrCreateKotlinClass(HapticFeedbackController.class), null), (CoroutineDispatcher)t.resolve(null, Reflection.getOrCreateKotlinClass(CoroutineDispatcher.class), null));
	}

}
