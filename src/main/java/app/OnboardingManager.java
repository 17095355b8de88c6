/*
 * Tracks which one-time launcher onboarding prompts are done, as bits of a long persisted under a
 * SharedPreferences key, and builds each prompt with a positive-button handler. The constructor
 * loads the mask and selects the bits that apply on this device: the home-locked bits only while
 * DeviceState reports locked, the wellbeing bit only when a remote value is Boolean.TRUE, and the
 * Xiaomi bit only on a V12+ build. It then registers this object with the handler for each
 * selected prompt. The PromptProvider methods shouldShowPrompt and createPrompt map a prompt back
 * to its bit, and most positive handlers run follow-up work and mark their bit done through
 * setFlag, which persists the mask and re-registers the prompt. DeviceState events re-offer the
 * home-locked prompts.
 */
package app;

import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;

import app.launcher.AnalyticsHost;
import app.launcher.AppHelpers;
import app.launcher.AppListController;
import app.launcher.BuildFlags;
import app.launcher.CalendarContext;
import app.launcher.ConfigLoader;
import app.launcher.ConfigStore2;
import app.launcher.CoroutineBuilders;
import app.launcher.DependencyScope;
import app.launcher.DeviceState;
import app.launcher.IconAssistant;
import app.launcher.InputMapper;
import app.launcher.LeftAlphabetOnboardingTask;
import app.launcher.MusicAppsLambda;
import app.launcher.MusicOptions;
import app.launcher.OnboardingPrompt;
import app.launcher.OptInLambda;
import app.launcher.PipelineStage;
import app.launcher.PreferenceHost;
import app.launcher.ProBundleLambda;
import app.launcher.Prompt;
import app.launcher.PromptFactory;
import app.launcher.PromptProvider;
import app.launcher.RemoteConfig;
import app.launcher.ScopeAccess;
import app.launcher.SettingsOnboardingTask;
import app.launcher.SettingsStore2;
import app.launcher.SyncScheduler;
import app.launcher.XiaomiGestureInfoTask;
import dralalio.launcher.R;
import dralalio.launcher.util.SwitchCaseException;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineDispatcher;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Drives the one-time onboarding prompts. Each prompt has a bit flag in a bitmask persisted via
 * SharedPreferences; a set bit marks the prompt as done. Prompts are handed to the [Analytics] handler.
 *
 * Some flags ([HOME_LOCKED_PROMPTS_MASK]) are only offered while [DeviceState#isLocked] holds; they are
 * offered again from [#onEvent].
 */
public final class OnboardingManager implements PromptProvider<OnboardingPrompt>, DeviceState.Listener, KoinComponent {
	/** Bitmask persisted to SharedPreferences tracking which onboarding prompts are done. */
	public long onboardingFlags;

	/** Pairs of flag bit and the prompt that bit stands for. */
	public final List<Pair<Long, OnboardingPrompt>> prompts = CollectionsKt.listOf(
		new Pair<>(1L, OnboardingPrompt.PRO_ONBOARDING_CALENDAR),
		new Pair<>(4L, OnboardingPrompt.PRO_PROMOTION),
		new Pair<>(8L, OnboardingPrompt.HIDE_APPS_ONBOARDING),
		new Pair<>(16L, OnboardingPrompt.NOTIFICATION_ONBOARDING),
		new Pair<>(32L, OnboardingPrompt.LEFT_ALPHABET_ONBOARDING),
		new Pair<>(64L, OnboardingPrompt.ONBOARDING_BUNDLE),
		new Pair<>(128L, OnboardingPrompt.SEARCH_GESTURE_CHANGED),
		new Pair<>(256L, OnboardingPrompt.FAMILIARIZE_ONBOARDING),
		new Pair<>(512L, OnboardingPrompt.SETTINGS_ONBOARDING),
		new Pair<>(1024L, OnboardingPrompt.PRO_ONBOARDING_WEATHER),
		new Pair<>(2048L, OnboardingPrompt.WELLBEING_ANALYTICS_OPT_IN),
		new Pair<>(4096L, OnboardingPrompt.XIAOMI_FULL_SCREEN_GESTURES_MIUI_12),
		new Pair<>(8192L, OnboardingPrompt.ENABLE_MEDIA_SECTION),
		new Pair<>(16384L, OnboardingPrompt.PRO_BUNDLE),
		new Pair<>(32768L, OnboardingPrompt.PRO_ICON_ASSISTANT)
	);

	/** Prompts that are only offered while [DeviceState#isLocked] holds. */
	public static final long HOME_LOCKED_PROMPTS_MASK = 58369L;
	/** Flag that also requires the ConfigLoader to be enabled. */
	public static final long ONBOARDING_FEATURE_FLAGGED = 16L; // just notification

	/**
	 * Its enabled field is the extra condition canShowFlag needs for the notification flag
	 * (ONBOARDING_FEATURE_FLAGGED).
	 */
	public final ConfigLoader featureFlags;
	public final RemoteConfig remoteConfig;
	public final SharedPreferences preferences;
	public final DeviceState deviceState;
	/**
	 * Receives addListener(prompt, this) from the constructor, setFlag and onEvent, so the same
	 * prompt can be registered more than once.
	 */
	public final SettingsStore2 onboardingHandler;
	/**
	 * Runs the follow-up tasks of several positive handlers, either through select with a
	 * PipelineStage or through ConfigStore2.Companion.launch.
	 */
	public final ConfigStore2 scope;
	/**
	 * Used only by onboardingBundlePositive to open the fragment keyed onboarding_open_bundle.
	 */
	public final PreferenceHost analytics;
	public final CoroutineDispatcher dispatcher;

	public OnboardingManager(ConfigLoader featureFlags, RemoteConfig remoteConfig, SharedPreferences preferences,
			DeviceState deviceState, SettingsStore2 onboardingHandler, ConfigStore2 configStore2,
			PreferenceHost preferenceHost, CoroutineDispatcher dispatcher) {
		this.featureFlags = featureFlags;
		this.remoteConfig = remoteConfig;
		this.preferences = preferences;
		this.deviceState = deviceState;
		this.onboardingHandler = onboardingHandler;
		this.scope = configStore2;
		this.analytics = preferenceHost;
		this.dispatcher = dispatcher;
		// 44985 is the first-run default: 1+8+16+32+128+256+512+1024+2048+8192+32768, so of the
		// table's bits only 4, 64, 4096 and 16384 start out not done.
		onboardingFlags = preferences.getLong("dralalio.launcher.key.ONBOARDING_FLAGS", 44985L);

		// 3064 is 8+16+32+64+128+256+512+2048: every table bit from 8 to 2048 except 1024, which
		// belongs to HOME_LOCKED_PROMPTS_MASK.
		long iterFlags = 3064L; // flags outside HOME_LOCKED_PROMPTS_MASK
		// 58369 equals HOME_LOCKED_PROMPTS_MASK (1+1024+8192+16384+32768), so those five prompts
		// are registered at startup only while the device state is locked.
		if (deviceState.isLocked()) iterFlags |= 58369L;

		// Wellbeing opt-in prompt is gated by a remote setting.
		Object wellbeingEnabled = remoteConfig.getValue("allow_wellbeing_opt_in_prompt");
		// Any value other than Boolean.TRUE, including null or the string "true", clears bit 2048
		// so the wellbeing prompt is not registered.
		if (!Objects.equals(wellbeingEnabled, Boolean.TRUE)) iterFlags &= ~2048L;

		// Xiaomi MIUI 12+ gesture promotion.
		boolean isXiaomi = StringsKt.equals(Build.MANUFACTURER, "xiaomi", true);
		// The manufacturer match ignores case, while the 'V' prefix check below is case-sensitive.
		if (isXiaomi && BuildFlags.isSupported) {
			String incremental = Build.VERSION.INCREMENTAL;
			boolean isMIUI = StringsKt.startsWith(incremental, 'V', false);
			if (isMIUI) {
				int dotPos = StringsKt.indexOf(incremental, '.', 0, false);
				// A V-prefixed string with no dot is skipped, and a non-numeric major part makes
				// toIntOrNull return null, which is skipped too.
				if (dotPos >= 0) {
					Integer version = StringsKt.toIntOrNull(incremental.substring(1, dotPos));
					if (version != null && version >= 12) iterFlags |= 4096L;
				}
			}
		}

		// Listeners are registered only if at least one selected bit is still clear, and then
		// every selected bit is registered, done or not. Example: with the default mask, 44985 &
		// 3064 lacks bit 64, so all bits of 3064 are registered.
		if ((onboardingFlags & iterFlags) != iterFlags) {
			// Walks bits from 1 upward and stops once the bit exceeds the mask; every selected bit
			// is in the prompts table, so promptForFlag does not throw here.
			for (int i = 0; i < 64 && (1L << i) <= iterFlags; ++i) {
				long bit = 1L << i;
				if ((bit & iterFlags) == bit) {
					OnboardingPrompt prompt = promptForFlag(bit);
					onboardingHandler.addListener(prompt, this);
				}
			}
		}
		// Registered last, after the mask is loaded and the initial listeners are in place;
		// DeviceState events then reach onEvent.
		deviceState.registerListener(this, false);
	}

	/** Sets or clears [flag], persists the bitmask and hands the flag's prompt to the handler when the flag changes. */
	public final void setFlag(boolean enabled, long flag) {
		// No-op when the flag already has the requested state; for a multi-bit flag the state
		// counts as set only when all its bits are set, so enabling sets any missing bits and
		// disabling clears all of them.
		if (((onboardingFlags & flag) == flag) != enabled) {
			long newFlags = enabled ? (onboardingFlags | flag) : (onboardingFlags & ~flag);
			onboardingFlags = newFlags;
			SharedPreferences.Editor prefs = preferences.edit();
			prefs.putLong("dralalio.launcher.key.ONBOARDING_FLAGS", newFlags);
			// apply writes in the background; the field was updated first, so canShowFlag sees the
			// new value at once.
			prefs.apply();
			try {
				// The prompt is re-registered whether the flag was set or cleared. A value that is
				// not a single table bit, such as 24, has no prompt; the SwitchCaseException is
				// swallowed after the mask has already been saved.
				OnboardingPrompt prompt = promptForFlag(flag);
				onboardingHandler.addListener(prompt, this);
			} catch (SwitchCaseException e) {
				// prompt not found for this flag — silently no-op
			}
		}
	}

	/**
	 * Every handled prompt goes through the same PromptFactory.create call and differs only in
	 * message, button text, button icon and positive handler. A prompt with no case here, such as
	 * PRO_PROMOTION, reaches default and throws SwitchCaseException.
	 */
	@Override
	public final Prompt createPrompt(OnboardingPrompt prompt, Prompt.Builder builder) {
		Prompt newPrompt;
		switch (prompt) {
			case HIDE_APPS_ONBOARDING: {
				Function2<Prompt, View, Unit> onPositive = this::hideAppsOnboardingPositive;
				int messageResId = R.string.hide_apps_optimize_app_list;
				int buttonText = R.string.button_sure;
				int buttonIcon = R.drawable.ic_clean_up_24dp;
				// The positive handler is passed as a method reference; the trailing null, 0 and
				// 212 arguments are identical in every case.
				newPrompt = PromptFactory.create(builder.context, builder, messageResId, null, buttonText, null, buttonIcon, 0, onPositive, 212);
				break;
			}
			case NOTIFICATION_ONBOARDING: {
				Function2<Prompt, View, Unit> onPositive = this::notificationOnboardingPositive;
				int messageResId = R.string.notification_onboarding_title;
				int buttonText = R.string.button_enable;
				int buttonIcon = R.drawable.ic_message_24dp;
				newPrompt = PromptFactory.create(builder.context, builder, messageResId, null, buttonText, null, buttonIcon, 0, onPositive, 212);
				break;
			}
			case LEFT_ALPHABET_ONBOARDING: {
				Function2<Prompt, View, Unit> onPositive = this::leftAlphabetOnboardingPositive;
				int messageResId = R.string.left_alphabet_onboarding_message;
				int buttonText = R.string.button_okay;
				int buttonIcon = R.drawable.ic_arrow_back_24dp;
				newPrompt = PromptFactory.create(builder.context, builder, messageResId, null, buttonText, null, buttonIcon, 0, onPositive, 212);
				break;
			}
			case ONBOARDING_BUNDLE: {
				Function2<Prompt, View, Unit> onPositive = this::onboardingBundlePositive;
				int messageResId = R.string.onboarding_bundle;
				int buttonText = R.string.button_show_me_how;
				int buttonIcon = R.drawable.ic_light_bulb_24dp;
				newPrompt = PromptFactory.create(builder.context, builder, messageResId, null, buttonText, null, buttonIcon, 0, onPositive, 212);
				break;
			}
			case SEARCH_GESTURE_CHANGED: {
				Function2<Prompt, View, Unit> onPositive = this::searchGestureChangedPositive;
				int messageResId = R.string.pref_search_gesture_change_message;
				int buttonText = R.string.button_great;
				int buttonIcon = R.drawable.ic_gesture_swipe_up;
				newPrompt = PromptFactory.create(builder.context, builder, messageResId, null, buttonText, null, buttonIcon, 0, onPositive, 212);
				break;
			}
			case FAMILIARIZE_ONBOARDING: {
				Function2<Prompt, View, Unit> onPositive = this::familiarizeOnboardingPositive;
				int messageResId = R.string.familiarize_onboarding_message;
				int buttonText = R.string.button_alright;
				int buttonIcon = R.drawable.ic_trending_up_24dp;
				newPrompt = PromptFactory.create(builder.context, builder, messageResId, null, buttonText, null, buttonIcon, 0, onPositive, 212);
				break;
			}
			case SETTINGS_ONBOARDING: {
				Function2<Prompt, View, Unit> onPositive = this::settingsOnboardingPositive;
				int messageResId = R.string.settings_onboarding_message;
				int buttonText = R.string.button_great;
				int buttonIcon = R.drawable.settings_gear;
				newPrompt = PromptFactory.create(builder.context, builder, messageResId, null, buttonText, null, buttonIcon, 0, onPositive, 212);
				break;
			}
			case PRO_ONBOARDING_CALENDAR: {
				Function2<Prompt, View, Unit> onPositive = this::calendarProMoreAction;
				int messageResId = R.string.pref_calendar_home_events_explanation;
				int buttonText = R.string.button_more;
				int buttonIcon = R.drawable.ic_event_24dp;
				newPrompt = PromptFactory.create(builder.context, builder, messageResId, null, buttonText, null, buttonIcon, 0, onPositive, 212);
				break;
			}
			case PRO_ONBOARDING_WEATHER: {
				Function2<Prompt, View, Unit> onPositive = this::weatherProMoreAction;
				int messageResId = R.string.weather_enable_prompt;
				int buttonText = R.string.button_show_me_how;
				int buttonIcon = R.drawable.ic_sun_24dp;
				newPrompt = PromptFactory.create(builder.context, builder, messageResId, null, buttonText, null, buttonIcon, 0, onPositive, 212);
				break;
			}
			case XIAOMI_FULL_SCREEN_GESTURES_MIUI_12: {
				Function2<Prompt, View, Unit> onPositive = this::xiaomiFullScreenGesturesMoreAction;
				int messageResId = R.string.dialog_xiaomi_gesture_navigation_summary;
				int buttonText = R.string.button_more;
				int buttonIcon = R.drawable.ic_gesture_swipe_up;
				newPrompt = PromptFactory.create(builder.context, builder, messageResId, null, buttonText, null, buttonIcon, 0, onPositive, 212);
				break;
			}
			case WELLBEING_ANALYTICS_OPT_IN: {
				Function2<Prompt, View, Unit> onPositive = this::wellbeingAnalyticsMoreAction;
				int messageResId = R.string.wellbeing_research_opt_in;
				int buttonText = R.string.button_more;
				int buttonIcon = R.drawable.ic_volunteer_activism;
				newPrompt = PromptFactory.create(builder.context, builder, messageResId, null, buttonText, null, buttonIcon, 0, onPositive, 212);
				break;
			}
			case PRO_BUNDLE: {
				Function2<Prompt, View, Unit> onPositive = this::proBundleAction;
				int messageResId = R.string.pro_bundle;
				int buttonText = R.string.button_show_me_how;
				int buttonIcon = R.drawable.ic_niagara_outlined_with_spark;
				newPrompt = PromptFactory.create(builder.context, builder, messageResId, null, buttonText, null, buttonIcon, 0, onPositive, 212);
				break;
			}
			case ENABLE_MEDIA_SECTION: {
				Function2<Prompt, View, Unit> onPositive = this::mediaSectionAction;
				int messageResId = R.string.music_apps_introduction;
				int buttonText = R.string.button_more;
				int buttonIcon = R.drawable.ic_music_note_24dp;
				newPrompt = PromptFactory.create(builder.context, builder, messageResId, null, buttonText, null, buttonIcon, 0, onPositive, 212);
				break;
			}
			case PRO_ICON_ASSISTANT: {
				Function2<Prompt, View, Unit> onPositive = this::iconAssistantProMoreAction;
				int messageResId = R.string.icon_assistant_benefit;
				int buttonText = R.string.button_okay;
				int buttonIcon = R.drawable.ic_pen_tool;
				newPrompt = PromptFactory.create(builder.context, builder, messageResId, null, buttonText, null, buttonIcon, 0, onPositive, 212);
				break;
			}
			default:
				throw new SwitchCaseException(prompt);
		}
		return newPrompt;
	}

	/**
	 * Calls onDestroy(false) on the AppListController from the dependency scope, then marks
	 * HIDE_APPS_ONBOARDING (bit 8) done.
	 */
	private Unit hideAppsOnboardingPositive(Prompt prompt, View v) {
		DependencyScope dependencyScope;
		// The scope comes from getScope when this object is a KoinScopeComponent, otherwise from
		// ScopeAccess.scopeOf(this); the other handlers that need a dependency repeat this lookup.
		if ((Object) this instanceof KoinScopeComponent) {
			dependencyScope = new DependencyScope(((KoinScopeComponent) (Object) this).getScope());
		} else {
			dependencyScope = ScopeAccess.scopeOf(this);
		}
		AppListController appListController = (AppListController) dependencyScope.get(null, Reflection.getOrCreateKotlinClass(AppListController.class), null);
		appListController.onDestroy(false);
		setFlag(true, 8L);
		return Unit.INSTANCE;
	}

	/**
	 * Calls enableDots on the InputMapper from the dependency scope; the notification bit (16) is
	 * left unchanged here.
	 */
	private Unit notificationOnboardingPositive(Prompt prompt, View v) {
		DependencyScope dependencyScope;
		if ((Object) this instanceof KoinScopeComponent) {
			dependencyScope = new DependencyScope(((KoinScopeComponent) (Object) this).getScope());
		} else {
			dependencyScope = ScopeAccess.scopeOf(this);
		}
		((InputMapper) dependencyScope.get(null, Reflection.getOrCreateKotlinClass(InputMapper.class), null)).enableDots();
		return Unit.INSTANCE;
	}

	/**
	 * Hands a LeftAlphabetOnboardingTask, wrapped in a PipelineStage, to scope.select before
	 * marking bit 32 done.
	 */
	private Unit leftAlphabetOnboardingPositive(Prompt prompt, View v) {
		PipelineStage task = new PipelineStage(new LeftAlphabetOnboardingTask(this));
		scope.select(task, null);
		setFlag(true, 32L);
		return Unit.INSTANCE;
	}

	private Unit onboardingBundlePositive(Prompt prompt, View v) {
		// Mark the bundle as done, then clear the flags of the prompts it bundles.
		setFlag(true, 64L);
		// Opens the fragment through PreferenceHost.Navigator after bit 64 is already persisted.
		PreferenceHost.Navigator.openFragment(analytics, "onboarding_open_bundle");
		Long storedFlags = remoteConfig.getLong("onboarding_bundle_flags");
		// Defaults to 56 when the remote value is absent. The & 824 (8+16+32+256+512) limits it to
		// HIDE_APPS, NOTIFICATION, LEFT_ALPHABET, FAMILIARIZE and SETTINGS. Example: absent gives
		// 56, which clears 8, 16 and 32; a remote 1064 (1024+32+8) gives 40, which clears 8 and 32
		// and drops 1024.
		long bundleFlags = (storedFlags != null ? storedFlags.longValue() : 56L) & 824L;
		for (int i = 0; i < 64 && (1L << i) <= bundleFlags; ++i) {
			long bit = 1L << i;
			if ((bit & bundleFlags) == bit) {
				// Clearing a done bit persists the mask and re-registers that prompt with the
				// handler; a bit that is already clear is a no-op in setFlag.
				setFlag(false, bit);
			}
		}
		return Unit.INSTANCE;
	}

	/**
	 * Only marks SEARCH_GESTURE_CHANGED (bit 128) done.
	 */
	private Unit searchGestureChangedPositive(Prompt prompt, View v) {
		setFlag(true, 128L);
		return Unit.INSTANCE;
	}

	/**
	 * Only marks FAMILIARIZE_ONBOARDING (bit 256) done.
	 */
	private Unit familiarizeOnboardingPositive(Prompt prompt, View v) {
		setFlag(true, 256L);
		return Unit.INSTANCE;
	}

	/**
	 * Same pattern as the left-alphabet handler, with a SettingsOnboardingTask and bit 512.
	 */
	private Unit settingsOnboardingPositive(Prompt prompt, View v) {
		PipelineStage task = new PipelineStage(new SettingsOnboardingTask(this));
		scope.select(task, null);
		setFlag(true, 512L);
		return Unit.INSTANCE;
	}

	/**
	 * Runs the CalendarContext from the dependency scope; bit 1 is left unchanged here.
	 */
	private Unit calendarProMoreAction(Prompt prompt, View v) {
		DependencyScope dependencyScope;
		if ((Object) this instanceof KoinScopeComponent) {
			dependencyScope = new DependencyScope(((KoinScopeComponent) (Object) this).getScope());
		} else {
			dependencyScope = ScopeAccess.scopeOf(this);
		}
		((CalendarContext) dependencyScope.get(null, Reflection.getOrCreateKotlinClass(CalendarContext.class), null)).run();
		return Unit.INSTANCE;
	}

	/**
	 * Calls refresh on the SyncScheduler from the dependency scope; bit 1024 is left unchanged
	 * here.
	 */
	private Unit weatherProMoreAction(Prompt prompt, View v) {
		DependencyScope dependencyScope;
		if ((Object) this instanceof KoinScopeComponent) {
			dependencyScope = new DependencyScope(((KoinScopeComponent) (Object) this).getScope());
		} else {
			dependencyScope = ScopeAccess.scopeOf(this);
		}
		((SyncScheduler) dependencyScope.get(null, Reflection.getOrCreateKotlinClass(SyncScheduler.class), null)).refresh();
		return Unit.INSTANCE;
	}

	/**
	 * Launches an XiaomiGestureInfoTask for this manager on scope through
	 * ConfigStore2.Companion.launch, without touching bit 4096.
	 */
	private Unit xiaomiFullScreenGesturesMoreAction(Prompt prompt, View v) {
		ConfigStore2.Companion.launch(scope, null, new XiaomiGestureInfoTask(this), 3);
		return Unit.INSTANCE;
	}

	/**
	 * Launches an OptInLambda(analyticsHost, true) on the AnalyticsHost's events field through
	 * ConfigStore2.Companion.launch.
	 */
	private Unit wellbeingAnalyticsMoreAction(Prompt prompt, View v) {
		DependencyScope dependencyScope;
		if ((Object) this instanceof KoinScopeComponent) {
			dependencyScope = new DependencyScope(((KoinScopeComponent) (Object) this).getScope());
		} else {
			dependencyScope = ScopeAccess.scopeOf(this);
		}
		AnalyticsHost analyticsHost = (AnalyticsHost) dependencyScope.get(null, Reflection.getOrCreateKotlinClass(AnalyticsHost.class), null);
		ConfigStore2.Companion.launch(analyticsHost.events, null, new OptInLambda(analyticsHost, true), 3);
		return Unit.INSTANCE;
	}

	/**
	 * Marks PRO_BUNDLE (16384) done first, then passes 41985 to AppHelpers.forEachSetBit with a
	 * ProBundleLambda. 41985 is 1+1024+8192+32768, which is HOME_LOCKED_PROMPTS_MASK without the
	 * PRO_BUNDLE bit.
	 */
	private Unit proBundleAction(Prompt prompt, View v) {
		setFlag(true, 16384L);
		AppHelpers.forEachSetBit(41985L, new ProBundleLambda(this));
		return Unit.INSTANCE;
	}

	/**
	 * Takes musicOptions from the AppListController's options, launches a MusicAppsLambda(options,
	 * false, null) on that options' scope, then marks ENABLE_MEDIA_SECTION (8192) done.
	 */
	private Unit mediaSectionAction(Prompt prompt, View v) {
		DependencyScope dependencyScope;
		if ((Object) this instanceof KoinScopeComponent) {
			dependencyScope = new DependencyScope(((KoinScopeComponent) (Object) this).getScope());
		} else {
			dependencyScope = ScopeAccess.scopeOf(this);
		}
		MusicOptions options = ((AppListController) dependencyScope.get(null, Reflection.getOrCreateKotlinClass(AppListController.class), null))
			.getOptions().musicOptions;
		CoroutineBuilders.launch(options.scope, null, new MusicAppsLambda(options, false, null), 3);
		setFlag(true, 8192L);
		return Unit.INSTANCE;
	}

	/**
	 * Shows the IconAssistant for the resolved AppListController, then marks PRO_ICON_ASSISTANT
	 * (32768) done.
	 */
	private Unit iconAssistantProMoreAction(Prompt prompt, View v) {
		DependencyScope dependencyScope;
		if ((Object) this instanceof KoinScopeComponent) {
			dependencyScope = new DependencyScope(((KoinScopeComponent) (Object) this).getScope());
		} else {
			dependencyScope = ScopeAccess.scopeOf(this);
		}
		IconAssistant assistant = (IconAssistant) dependencyScope.get(null, Reflection.getOrCreateKotlinClass(IconAssistant.class), null);
		DependencyScope controllerScope;
		// This resolves the same scope a second time, because the IconAssistant and the AppListController
		// each need one.
		if ((Object) this instanceof KoinScopeComponent) {
			controllerScope = new DependencyScope(((KoinScopeComponent) (Object) this).getScope());
		} else {
			controllerScope = ScopeAccess.scopeOf(this);
		}
		AppListController appListController = (AppListController) controllerScope.get(null, Reflection.getOrCreateKotlinClass(AppListController.class), null);
		assistant.show(appListController);
		setFlag(true, 32768L);
		return Unit.INSTANCE;
	}

	/**
	 * True only when all three hold: some bit of flag is still clear; a flag lying wholly inside
	 * HOME_LOCKED_PROMPTS_MASK also needs the device locked; and flag 16 also needs
	 * featureFlags.enabled. Example: an undone 1024 on an unlocked device gives false.
	 */
	public final boolean canShowFlag(long flag) {
		return (onboardingFlags & flag) != flag
			&& (!((HOME_LOCKED_PROMPTS_MASK & flag) == flag) || deviceState.isLocked())
			&& (flag != ONBOARDING_FEATURE_FLAGGED || featureFlags.enabled);
	}

	/**
	 * Linear search for the first pair whose prompt is the argument, compared by reference; a
	 * prompt missing from the table throws SwitchCaseException instead of returning false.
	 */
	@Override
	public final boolean shouldShowPrompt(OnboardingPrompt prompt) {
		Iterator iter = prompts.iterator();
		Object match = null;
		while (iter.hasNext()) {
			Object entry = iter.next();
			if (((Pair) entry).getSecond() == prompt) {
				match = entry;
				break;
			}
		}
		Pair pair = (Pair) match;
		if (pair != null) {
			return canShowFlag(((Number) pair.getFirst()).longValue());
		}
		throw new SwitchCaseException(prompt);
	}

	/**
	 * Reverse lookup by exact value, so only single table bits match. Example: 64 gives
	 * ONBOARDING_BUNDLE, while 3 or 0 throw SwitchCaseException carrying the number as text.
	 */
	public final OnboardingPrompt promptForFlag(long flag) {
		Iterator iter = prompts.iterator();
		Object match = null;
		while (iter.hasNext()) {
			Object entry = iter.next();
			if ((((Number) ((Pair) entry).getFirst()).longValue() == flag)) {
				match = entry;
				break;
			}
		}
		Pair pair = (Pair) match;
		OnboardingPrompt prompt = pair != null ? (OnboardingPrompt) pair.getSecond() : null;
		if (prompt != null) return prompt;
		throw new SwitchCaseException(String.valueOf(flag));
	}

	@Override
	public final Koin getKoin() {
		return GlobalContext.INSTANCE.get();
	}

	/**
	 * Ignores the event's contents and re-registers all five home-locked prompts, done or not;
	 * canShowFlag still rejects done bits and, while unlocked, these bits.
	 */
	@Override
	public final void onEvent(DeviceState event) {
		// Offer the HOME_LOCKED_PROMPTS_MASK prompts again.
		AppHelpers.forEachSetBit(HOME_LOCKED_PROMPTS_MASK, new OfferPromptAction());
	}

	/**
	 * Function1 with arity one that takes a flag as a Number and registers its prompt with
	 * onboardingHandler on behalf of the outer manager.
	 */
	private final class OfferPromptAction extends Lambda implements Function1 {
		public OfferPromptAction() {
			super(1);
		}

		@Override
		public Object invoke(final Object p) {
			long flag = ((Number) p).longValue();
			// promptForFlag throws for any value that is not a single table bit.
			onboardingHandler.addListener(promptForFlag(flag), OnboardingManager.this);
			return Unit.INSTANCE;
		}
	}
}
