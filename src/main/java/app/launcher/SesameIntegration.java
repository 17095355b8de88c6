/*
 * Bridges the launcher to the Sesame frontend library. It decides whether the integration should
 * run, connects or disconnects it, and serves search, recent apps and shortcuts from it. Whether
 * it runs depends on three things: the EdgeListener's paused flag, the device-state lock and a
 * stored permission-seen preference. updateConnection combines them and toggles the enabled field.
 * The connected field follows the onConnect and onDisconnect callbacks, and isSesameReady requires
 * enabled, connected and an unlocked state before a query reaches the library. Shortcuts are
 * wrapped as CachedShortcut objects in a lazily built LRU cache keyed by shortcut id, which is
 * cleared when certain preferences change.
 */
package app.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ShortcutInfo;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.LruCache;
import android.view.View;

import dralalio.launcher.R;
import dralalio.launcher.savesystem.Database;
import dralalio.launcher.util.SwitchCaseException;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import androidx.core.content.ContextCompat;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import ninja.sesame.lib.bridge.v1.ResultFilter;
import ninja.sesame.lib.bridge.v1.SearchResults;
import ninja.sesame.lib.bridge.v1.SesameFrontend;
import ninja.sesame.lib.bridge.v1.SesameInitOnComplete;
import ninja.sesame.lib.bridge.v1.SesameShortcut;
import ninja.sesame.lib.bridge.v1.ShortcutAction;

public final class SesameIntegration
	implements SesameInitOnComplete, DeviceState.Listener, IntegrationApi,
	SharedPreferences.OnSharedPreferenceChangeListener, LaunchHandler, PromptProvider<PromptType> {
	public static final Companion Companion = new Companion();
	/**
	 * Preference recording that the permission prompt was seen. It gates both updateConnection and
	 * the permission prompt, and EdgeListener.resume resets it to false.
	 */
	private static final String KEY_PERMISSION_SEEN = "dralalio.launcher.key.SESAME_PERMISSION_SEEN";
	/**
	 * Set only by the onConnect and onDisconnect callbacks; isSesameReady requires it.
	 */
	public boolean connected;
	/**
	 * Last state chosen by updateConnection, compared there so init or disconnect runs only on a
	 * change.
	 */
	public boolean enabled;
	/**
	 * With no replay and a one-slot buffer that drops the oldest value, an emit never suspends; a
	 * subscriber that is not collecting at that moment misses the event.
	 */
	public final MutableSharedFlow events = SharedFlowKt.MutableSharedFlow(
		0, 1, BufferOverflow.DROP_OLDEST);
	public final SharedFlow eventFlow = FlowKt.asSharedFlow(events);
	public final EdgeListener edgeListener = new EdgeListener();
	public final ConfigStore2 dialogs;
	public final SettingsStore2 promptManager;
	/**
	 * The cache is built on first getValue, and it maps shortcut id to CachedShortcut for up to 64
	 * entries.
	 */
	public final Lazy lruCacheLazy = LazyKt.lazy(LruCacheSupplier.INSTANCE);
	public final ShortcutBuilderFactory shortcutFactory;
	public final UserProfileSource appFilter;
	public final Context context;
	/**
	 * Source of CachedShortcut ids; incrementAndGet makes the first id 1.
	 */
	public final AtomicInteger idCounter = new AtomicInteger(0);
	public final ProfileManager priority;
	public final BottomSheetController sesameToggle;
	public final Database database;
	public final DeviceState settings;
	public final SharedPreferences prefs;

	/**
	 * Registers itself with the device state, the package store (through edgeListener) and the
	 * preferences, so callbacks can reach it as soon as it is constructed.
	 */
	public SesameIntegration(
		ProfileStore packageSync,
		SettingsStore2 promptManager,
		UserProfileSource appFilter,
		ConfigStore2 dialogs,
		Database database,
		ProfileManager priority,
		Context context,
		DeviceState settings,
		BottomSheetController sesameToggle,
		SharedPreferences sharedPreferences,
		ShortcutBuilderFactory shortcutFactory) {
		this.promptManager = promptManager;
		this.appFilter = appFilter;
		this.dialogs = dialogs;
		this.database = database;
		this.priority = priority;
		this.context = context;
		this.settings = settings;
		this.sesameToggle = sesameToggle;
		prefs = sharedPreferences;
		this.shortcutFactory = shortcutFactory;
		settings.registerListener(this, false);
		packageSync.addListener(edgeListener);
		sharedPreferences.registerOnSharedPreferenceChangeListener(this);
	}

	/**
	 * Captures the enabled state and the lock state once, so the dialog lambda uses the values
	 * from call time. enable only decides whether the permission sentence is appended, and
	 * weakReference is handed to the enable and disable actions.
	 */
	public final void showIntegrationDialog(boolean enable, WeakReference<ActivityHost> weakReference) {
		boolean isSesameEnabled = isSesameEnabled();
		Context context1 = context;
		boolean settingsEnabled = !this.settings.isLocked();

		final class DialogContent extends Lambda implements Function1 {
			public DialogContent() {
				super(1);
			}

			@Override
			public final Object invoke(Object obj) {
				app.launcher.DialogContent dialog = ((app.launcher.DialogContent) obj);
				dialog.setTitleRes(R.string.pref_sesame_integration);
				dialog.setFullyExpandOnOpen(true);
				dialog.setShowProBadge(true);
				// Uses the same paused flag that updateConnection requires. When it is set, the
				// dialog gets the full explanation with a linked icon and action buttons;
				// otherwise it shows only the explanation as a title and a learn-more item.
				if (SesameIntegration.this.edgeListener.paused) {
					CharSequence text = context1.getText(R.string.sesame_integration_explanation);
					SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
					spannableStringBuilder.append(text);
					spannableStringBuilder.append('\n');
					Drawable drawable = ContextCompat.getDrawable(context1, R.drawable.ic_launch_24px);
					DrawableSpan iconSpan = new DrawableSpan(drawable, 1.2F, true);
					// Start offset of the appended " Learn more" text. Example: with 40 characters
					// already present, the link covers 40 up to 40 plus the text length plus one,
					// and the icon covers only offset 40.
					int length = spannableStringBuilder.length();
					CharSequence learnMore = context1.getText(R.string.button_learn_more);
					int learnMoreLength = learnMore.length();
					spannableStringBuilder.append(" ").append(learnMore);

					// the leading space carries the launch icon, the whole " Learn more" part is the link
					spannableStringBuilder.setSpan(new LinkSpan(new OpenUrlAction(context1, "https://help.app.example/article/20-sesame-integration")), length, length + learnMoreLength + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
					spannableStringBuilder.setSpan(iconSpan, length, length + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

					// The permission and gesture sentences appear only when the device state is
					// unlocked and the caller asked to enable.
					if (settingsEnabled && enable) {
						spannableStringBuilder.append('\n');
						spannableStringBuilder.append(context1.getText(R.string.sesame_integration_permission));
						spannableStringBuilder.append(' ');
						spannableStringBuilder.append(context1.getString(R.string.sesame_integration_search_gesture_enabled, context1.getString(R.string.pref_search_gesture)));
					}
					app.launcher.DialogContent.DefaultImpls.showTextDefaults(dialog, spannableStringBuilder, true, false, 4);
					// Unlocked and already enabled gives a keep-enabled item with no action,
					// unlocked and disabled gives an enable action, and locked gives a more item
					// that launches the pro activity.
					if (settingsEnabled) {
						if (isSesameEnabled) {
							app.launcher.DialogContent.DefaultImpls.addItemAtDefaults(dialog, R.string.button_keep_enabled, false, false, null, 30);
						} else {
							app.launcher.DialogContent.DefaultImpls.addItemAtDefaults(dialog, R.string.button_enable, false, false,
								new EnableSesameAction(SesameIntegration.this, weakReference, null), 14);
						}
					} else {
						app.launcher.DialogContent.DefaultImpls.addItemAtDefaults(dialog, R.string.button_more, false, false,
						new LaunchProActivityJob(SesameIntegration.this, null, null), 14);
					}

				} else {

					app.launcher.DialogContent.DefaultImpls.showTitleDefaults(dialog, R.string.sesame_integration_explanation, false, 6);

					app.launcher.DialogContent.DefaultImpls.addItemAtDefaults(dialog, R.string.button_learn_more, false, false,
						new LearnMoreAction(context1, null), 14);
				}

				// The negative button follows the enabled state captured above, not the paused
				// flag.
				if (isSesameEnabled) {
					dialog.setNegativeButtonRes(R.string.button_disable, new DisableSesameAction(SesameIntegration.this, weakReference, null));
				} else {
					dialog.setNegativeButtonRes(R.string.button_keep_disabled, new KeepDisabledAction(settingsEnabled, SesameIntegration.this, null));
				}

				return Unit.INSTANCE;
			}
		}

		// Hands the builder lambda to the dialog store, which invokes it with the dialog content
		// to fill in.
		ConfigStore2.Companion.launch(this.dialogs, null, new DialogContent(), 3);
	}


	/**
	 * Registers this class as the provider for the permission prompt; shouldShowPrompt decides
	 * whether it actually appears.
	 */
	public final void showPermissionPrompt() {
		this.promptManager.addListener(PromptType.SESAME_PERMISSION_PROMPT, this);
	}

	/**
	 * Starts from the paused flag and keeps true only if the device is also unlocked and the
	 * permission has been seen. Example: paused, unlocked but not yet seen gives false, so a
	 * previously enabled integration gets disconnected.
	 */
	public final void updateConnection() {
		boolean shouldEnable = edgeListener.paused;

		if (shouldEnable && !this.settings.isLocked() && this.prefs.getBoolean(
			KEY_PERMISSION_SEEN, false)) {
			shouldEnable = true;
		} else {
			shouldEnable = false;
		}

		// Acts only on a change, so repeated calls from listeners do not re-initialise or
		// disconnect again.
		if (shouldEnable != this.enabled) {
			this.enabled = shouldEnable;
			if (shouldEnable) {
				// Passes this as the SesameInitOnComplete callback, whose onConnect later sets
				// connected.
				SesameFrontend.init(context, this);
			} else {
				SesameFrontend.disconnect(this.context);
			}
		}
	}

	@Override
	public Intent getAppConfigIntent(PackageUserKey2 packageUserKey2) {
		// Null when the integration is not ready or the key belongs to a user other than this
		// profile.
		return this.isSesameReady()
			? appFilter.isMyUser(packageUserKey2.user)
			? SesameFrontend.createAppConfigIntent(packageUserKey2.key) : null : null;
	}

	@Override
	public List<SesameShortcut> getRecentAppShortcuts() {
		return this.isSesameReady() ? SesameFrontend.getRecentAppShortcuts(null, true, 3) : CollectionsKt.emptyList();
	}

	@Override
	public SharedFlow getEventFlow() { return this.eventFlow; }

	@Override
	public ShortcutInfoWrapper toShortcutItem(ProfileRefresher refresher, SesameShortcut sesameShortcut) {
		// Null when the shortcut-manager feature flag is off or the library has no ShortcutInfo
		// for the shortcut.
		if (!FeatureFlags.shortcutManagerEnabled) {
			return null;
		}
		ShortcutInfo shortcutInfo = SesameFrontend.getShortcutInfo(context, sesameShortcut);
		return (shortcutInfo != null) ? new ShortcutInfoWrapper(appFilter, refresher, shortcutInfo) : null;
	}

	@Override
	public boolean shouldShowPrompt(PromptType promptType) {
		return switch (promptType) {
			case SESAME_PERMISSION_PROMPT -> {
				if (!this.edgeListener.paused || this.prefs.getBoolean(KEY_PERMISSION_SEEN, false)
					|| this.settings.isLocked()) {
					yield false;
				}
				yield true;
			}

			case SESAME_PRO_PROMOTION -> {
				if (!this.edgeListener.paused || this.prefs.getBoolean("dralalio.launcher.key.SESAME_PROMOTION_DISMISSED", false)
					|| !this.settings.isLocked()) {
					yield false;
				}
				yield true;
			}
			// Any other prompt type is rejected with an exception rather than returning false.
			default -> throw new SwitchCaseException(promptType);
		};
	}


	@Override
	public boolean isSesameEnabled() {
		// Unlike isSesameReady, this does not require connected; it asks the library for its
		// integration state instead.
		return this.enabled && !this.settings.isLocked() && SesameFrontend.getIntegrationState(context);
	}

	public final boolean isSesameReady() {
		// Guard that every query and launch method checks first; when it fails they return null,
		// an empty list or nothing.
		return this.enabled && this.connected && !this.settings.isLocked();
	}

	public static final class Companion {
	}

	@Override
	public SearchResults search(String query) {
		return this.isSesameReady() ? SesameFrontend.search(query, 0, 0, true, null, 0) : null;
	}

	@Override
	public SearchResults search(String query, ResultFilter filter) {
		return this.isSesameReady() ? SesameFrontend.search(query, 0, 8, true, filter, 4) : null;
	}

	@Override
	public List<CachedShortcut> getRecentShortcuts() {
		// Walks the priority-sorted items, asks the library for recent shortcuts of each
		// CachedAppInfo that has channel info, concatenates them in item order, and then maps them
		// through the cache.
		List list;
		if (!this.isSesameReady()) {
			list = CollectionsKt.emptyList();
		} else {
			Iterable sortedItems = this.priority.getSortedItems();
			List sesameShortcuts = new ArrayList();

			for (Object item : sortedItems) {
				List componentShortcuts;
				Object componentKey = item;
				if (componentKey instanceof CachedAppInfo && ((CachedAppInfo) componentKey).getChannelInfo() != null) {
					CachedAppInfo cachedAppInfo = (CachedAppInfo) componentKey;
					componentShortcuts = SesameFrontend.getRecentComponentShortcuts(cachedAppInfo.getChannelInfo(), true, 20);
				} else {
					componentShortcuts = CollectionsKt.emptyList();
				}

				CollectionsKt.addAll(sesameShortcuts, componentShortcuts);
			}

			list = new ArrayList();
			for (Object shortcut : sesameShortcuts) {
				// Shortcuts without an id come back null and are dropped.
				CachedShortcut cachedShortcut = this.getOrCreateShortcut((SesameShortcut) shortcut);

				if (cachedShortcut != null) {
					list.add(cachedShortcut);
				}
			}
		}
		return list;

	}

	@Override
	public CachedShortcut getOrCreateShortcut(SesameShortcut sesameShortcut) {
		String id = sesameShortcut.id;

		if (id == null) {
			return null;
		}
		LruCache lruCache = (LruCache) this.lruCacheLazy.getValue();

		CachedShortcut shortcutRef = (CachedShortcut) lruCache.get(id);

		if (shortcutRef != null) {
			return shortcutRef;
		}

		ShortcutBuilderFactory factory = this.shortcutFactory;

		int nextId = this.idCounter.incrementAndGet();
		// Throws NullPointerException here if shortcutFactory is null.
		factory.getClass();

		shortcutRef = new CachedShortcut(sesameShortcut, nextId, this, factory.key, factory.value);

		((LruCache) this.lruCacheLazy.getValue()).put(sesameShortcut.id, shortcutRef);

		return shortcutRef;
	}

	@Override
	public List<Integer> getRecentAppIds() {
		List<Integer> appIds;


		if (!this.isSesameReady()) {
			appIds = CollectionsKt.emptyList();
		} else {
			Iterable recentApps = SesameFrontend.getRecentApps(4);
			long userSerial = this.appFilter.getMySerialNumber();

			appIds = new ArrayList<>();
			Iterator iterator = recentApps.iterator();


			while (iterator.hasNext()) {
				Object next = iterator.next();
				SesameShortcut shortcut = (SesameShortcut) next;
				Integer appId;

				if (shortcut.componentName != null) {
					ComponentName component = ComponentName.unflattenFromString(shortcut.componentName);

					if (component != null) {
						ActivityRow row = this.database.appDao()
							.find(userSerial, component.getPackageName(), component.getClassName());
						appId = row != null ? row.id : null;
						if (appId != null) {
							appIds.add(appId);
						}
					}
				}
			}
		}

		return appIds;
	}

	@Override
	public List<CachedShortcut> getShortcutsForComponent(ComponentName componentName) {
		List<CachedShortcut> shortcuts;

		if (!this.isSesameReady()) {
			shortcuts = CollectionsKt.emptyList();
		} else {
			// Same cache mapping as getRecentShortcuts, applied to one component; id-less
			// shortcuts are dropped.
			Iterable recentShortcuts = SesameFrontend.getRecentComponentShortcuts(componentName, true, 8);

			shortcuts = new ArrayList<>();
			Iterator iterator = recentShortcuts.iterator();

			while (iterator.hasNext()) {
				Object next = iterator.next();
				CachedShortcut shortcutRef = getOrCreateShortcut((SesameShortcut) next);
				if (shortcutRef != null) {
					shortcuts.add(shortcutRef);
				}
			}
		}
		return shortcuts;
	}

	@Override
	public void launchShortcut(SesameShortcut sesameShortcut) {
		if (this.isSesameReady()) {
			// Only the first action is used; Kotlin's first throws if the action list is empty.
			ShortcutAction shortcutAction = CollectionsKt.first(sesameShortcut.actions);

			// When the library cannot run the action, the fallback copies its intent, sets flags
			// on the copy and starts it through launchIntent.
			if (!SesameFrontend.runAction(context, shortcutAction)) {
				Intent intent = new Intent(shortcutAction.intent);
				StringUtils.setFlags(intent, true);
				this.launchIntent(intent);
			}
		}
	}

	@Override
	public boolean isIntegrationEnabled() {
		return this.isSesameReady() && SesameFrontend.getIntegrationState(context);
	}

	@Override
	public void launchIntent(Intent intent) {
		// Does nothing when not ready. Package authorisation is added to the intent before it is
		// started.
		if (this.isSesameReady()) {
			SesameFrontend.addPackageAuth(this.context, intent);
			this.context.startActivity(intent);
		}
	}

	@Override
	public boolean trySetEnabled(boolean flag) {
		// Returns true when the integration is already in the requested state. Otherwise it opens
		// the dialog with no host and returns false, leaving the change to the user.
		if (this.isSesameEnabled() == flag) {
			return true;
		}
		this.showIntegrationDialog(flag, new WeakReference<>(null));
		return false;
	}

	@Override
	public Prompt createPrompt(PromptType promptType, Prompt.Builder builder) {
		// Only the title varies by type; both prompts share the more label and icon, and a click
		// opens the integration dialog asking to enable.
		int titleId;
		switch (promptType) {
			case SESAME_PRO_PROMOTION -> titleId = R.string.sesame_pro_promotion_title;
			case SESAME_PERMISSION_PROMPT -> titleId = R.string.sesame_integration_enable;
			default -> throw new SwitchCaseException(promptType);
		}


		final class PromotionClickHandler extends Lambda implements Function2 {
			public PromotionClickHandler() {
				super(2);
			}

			@Override
			public final Object invoke(Object promotionObj, Object viewObj) {
				Prompt promotion = (Prompt) promotionObj;
				View view = (View) viewObj;
				SesameIntegration.this.showIntegrationDialog(true, null);
				return Unit.INSTANCE;
			}
		}

		return new Prompt(builder, context.getText(titleId), context.getText(R.string.button_more), R.drawable.ic_sesame_24dp, 0, new PromotionClickHandler());
	}

	public final void setPermissionSeen(boolean seen) {
		// Written through PreferenceWriter; updateConnection and shouldShowPrompt read it back.
		PreferenceWriter.putBoolean(prefs, KEY_PERMISSION_SEEN, seen);
	}

	@Override
	public void onConnect() {
		AppLogger.log("onConnect");
		this.connected = true;
	}

	@Override
	public void onDisconnect() {
		AppLogger.log("onDisconnect");
		this.connected = false;
	}

	@Override
	public void onEvent(DeviceState promotionEvent) {
		this.showPermissionPrompt();
		this.promptManager.addListener(PromptType.SESAME_PRO_PROMOTION, this);
		this.updateConnection();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		boolean evictCache;
		// Only the system-state and adaptive-icon-shape keys clear the cache; any other key,
		// including a null key, leaves it intact. Cleared shortcuts are rebuilt with new ids on
		// the next request.
		if (!Intrinsics.areEqual(key, "dralalio.launcher.key.SYSTEM_STATE")) {
			evictCache = !Intrinsics.areEqual(key, "dralalio.launcher.key.ADAPTIVE_ICON_SHAPE_PATH") ? false : true;
		} else {
			evictCache = true;
		}
		if (evictCache) {
			((LruCache) this.lruCacheLazy.getValue()).evictAll();
		}
	}

	/**
	 * Package entry whose pause and resume drive the paused flag. pause sets the flag before
	 * calling updateConnection, which reads it. resume clears the flag and resets the
	 * permission-seen and promotion-dismissed preferences, so both prompts can appear again.
	 */
	public class EdgeListener extends ProfileStore.PackageEntry {
		EdgeListener() {
			super("ninja.sesame.app.edge");
		}

		@Override
		public final void pause() {
			paused = true;
			SesameIntegration.this.updateConnection();
			SesameIntegration.this.promptManager.addListener(PromptType.SESAME_PRO_PROMOTION, SesameIntegration.this);
			showPermissionPrompt();
		}

		@Override
		public final void resume() {
			paused = false;
			// Writes only when the stored value is true, avoiding a redundant preference write.
			if (SesameIntegration.this.prefs.getBoolean(KEY_PERMISSION_SEEN, false)) {
				setPermissionSeen(false);
			}
			if (SesameIntegration.this.prefs.getBoolean("dralalio.launcher.key.SESAME_PROMOTION_DISMISSED", false)) {
				PreferenceWriter.putBoolean(SesameIntegration.this.prefs, "dralalio.launcher.key.SESAME_PROMOTION_DISMISSED", false);
			}
			// Runs after the preferences are reset, so the connection check sees permission-seen
			// as false and stays disabled.
			SesameIntegration.this.updateConnection();
			SesameIntegration.this.promptManager.addListener(PromptType.SESAME_PRO_PROMOTION, SesameIntegration.this);
			showPermissionPrompt();
		}
	}
}
