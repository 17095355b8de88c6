/*
 * Drives the launcher's home list screen. It owns a HomeAdapter whose screen list backs a
 * RecyclerView, and it switches between ScreenController states through setState, which publishes
 * each new state's key into LiveData. Callbacks from LaunchObserver, StateRegistry and search
 * either return without work or feed the adapter, the options view and the container. setItems
 * chooses between a full insert, a full reset or a DiffUtil pass. Pinned panel changes are batched
 * in pendingApps and handed to refreshTask on the main thread. Within this class only setState
 * assigns currentState, and it rejects a nested call made while a switch is in progress.
 */
package app.launcher;

import android.content.pm.ComponentInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class AppListController implements LaunchObserver, StateRegistry.StateListener, SearchCallback {
    public final UpdateQueue<PendingUpdate> updateQueue;
    public final LauncherComponent context;
    public final ActivityHooks menuState;
    public final ListenerHost listener;
    public final DeviceRepository config;
    public final ConfigHost serviceConfig;
    public final RefreshTask refreshTask;
    public final AuthClient dataSource;
    public final PreferenceSettings settings;
    public final ScreenHost screen;
    public final ThemeHost theme;
    /**
     * setState notifies these listeners on every call, before it checks whether the state changes.
     * The list is stored raw and cast to StateListener when iterated.
     */
    public final ArrayList listeners;
    public final PreferenceHost preferences;
    public final ParentHost parent;
    /**
     * The active screen. It stays null until the first setState, and getCurrentState returns that
     * null as is.
     */
    public ScreenController currentState;
    public boolean enabled;
    public ScreenContainer container;
    public final SwipeActionCallback animator;
    /**
     * Keys from pinned panel changes that are waiting for refreshTask. Whether the list is empty
     * decides if a new post is needed (see onPanelChanged).
     */
    public ArrayList pendingApps;
    public HomeView options;
    public final HomeAdapter adapter;
    public final MutableLiveData liveState;
    /**
     * True only while setState is between leaving the old state and attaching the new one. A
     * setState made during that span throws.
     */
    public boolean isTransitioning;
    public final Handler handler;

    public final MutableLiveData<ScreenState> mutableState;
    /** The list as the search field filters it. */
    public final FilteredApps filtered = new FilteredApps(this);

    public AppListController(LauncherComponent context, ParentHost parent, PreferenceSettings settings, ListenerHost listener, DeviceRepository deviceRepository, ConfigHost serviceConfig, AuthClient dataSource, ActivityHooks menuState, ScreenHost screen, ThemeHost theme, PreferenceHost preferences, ActivityHost dialogHost, HapticFeedbackController hapticController, FavoritesRepository favoritesRepository, StateRegistry stateRegistry) {
        this.context = context;
        this.parent = parent;
        this.settings = settings;
        this.listener = listener;
        this.config = deviceRepository;
        this.serviceConfig = serviceConfig;
        this.dataSource = dataSource;
        this.menuState = menuState;
        this.screen = screen;
        this.theme = theme;
        this.preferences = preferences;
        this.adapter = new HomeAdapter(context, hapticController, this, dialogHost, favoritesRepository);
        this.enabled = true;
        this.animator = new SwipeActionCallback(adapter, hapticController);
        this.updateQueue = new UpdateQueue<>();
        this.pendingApps = new ArrayList();
        this.handler = new Handler(Looper.getMainLooper());
        this.mutableState = new MutableLiveData<>();
        // liveState is the same object as mutableState under a second name, so observers of either
        // see every value setState publishes.
        this.liveState = mutableState;
        this.refreshTask = new RefreshTask(5, this);
        this.listeners = new ArrayList();
        // These calls come last and pass this controller out, so every field above is already
        // assigned when the registry and the data source receive it.
        stateRegistry.context(this);
        this.dataSource.setItems(this);
    }

    public final ScreenController getCurrentState() {
        ScreenController state = this.currentState;
        if (state != null)
            return state;
        return null;
    }

    public final void pushTransition(ScreenTransition screenTransition, EntryCatalog app) {
        ThemeHost theme = this.theme;
        // Builds a transition state from the screen transition, the entry and the theme host's
        // dependencies, then makes it current through setState. setState's boolean result is
        // dropped.
        setState(new ScreenTransitionState(screenTransition, app, theme.appRepository, theme.iconLoader, theme.shortcutRepository, theme.launcherApps, theme.userManager, theme.preferencesStore, theme.haptics, theme.analytics, theme.scope));
    }

    @Override
    public final void onNotificationPosted(BackgroundMonitor.BackgroundEvent event) {
    }

    @Override
    public final void onAppUninstalled(ActionResult result, List<? extends EntryCatalog> previousIds, List<? extends EntryCatalog> idsToRemove, Collection<? extends EntryCatalog> customGroups, Collection<? extends EntryCatalog> removedGroups, boolean swipedAppsChanged, boolean favoritesChanged) {
        // Work happens only when favorites did not change and the result's action is 1. Every
        // other combination leaves the list untouched.
        if (favoritesChanged || result.action != 1)
            return;
        UsageSection section = UsageSection.INSTANCE;
        UsageKey.Companion companion = UsageKey.Companion;
        int packedKey = result.packedKey;
        companion.getClass();
        // the packed key holds the id in its low 24 bits and the kind in its high 8 bits
        List usageKeys = Collections.singletonList(new UsageKey(0xffffff & packedKey, packedKey >>> 24));
        // Replaces the options view's items in the usage section with this single key, then has
        // the container rebuild its items.
        getOptions().setItems(section, usageKeys);
        getContainer().rebuildItems();
    }

    @Override
    public final void onWidgetContextUpdated() {
    }

    @Override
    public final void refreshExpiredItems() {
        // The time is read once, so every row is compared against the same instant.
        long currentTimeMillis = System.currentTimeMillis();
        int position = 0;
        for (Object item : adapter.screen) {
            int nextPosition = position + 1;
            // position can only turn negative if it counts past Integer.MAX_VALUE, so this guard
            // reports an index overflow instead of notifying a bad position.
            if (position < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }
            ScreenKey screenKey = (ScreenKey) item;
            if (screenKey instanceof HomeKey) {
                ExpirableItem expiry = ((HomeKey) screenKey).theme.getPreferences().expiry;
                boolean expired = false;
                // An item expires strictly after expiresAt, and a null expiry never expires. For
                // example, with expiresAt 1000, a time of 1000 does not expire the item but 1001
                // does.
                if (expiry != null && currentTimeMillis > expiry.expiresAt) {
                    expired = true;
                }
                if (expired)
                    adapter.notifyItemRangeChanged(position, 1, 3);
            }
            position = nextPosition;
        }
    }

    public final HomeView getOptions() {
        HomeView options = this.options;
        if (options != null)
            return options;
        return null;
    }

    @Override
    public final void onPanelChanged(PackageUserKey key, ComponentInfo info, boolean pinned) {
        // Unpinned changes are ignored.
        if (!pinned)
            return;
        // The task is posted only when the batch was empty. For example, three pinned keys that
        // arrive before the task runs give one post and a list of three keys.
        if (pendingApps.isEmpty())
            handler.post(refreshTask);
        pendingApps.add(key);
    }

    @Override
    public final void onSelectionChanged(Set<? extends EntryCatalog> added, Set<? extends EntryCatalog> changed, Set<? extends EntryCatalog> removed) {
    }

    public final void setItems(List<? extends ScreenKey> items, boolean resetList) {
        HomeAdapter homeAdapter = adapter;
        // Empty adapter: the new list is installed and announced as a single insertion from
        // position 0.
        if (homeAdapter.screen.isEmpty()) {
            homeAdapter.screen = items;
            homeAdapter.notifyItemRangeInserted(0, items.size());
        } else if (resetList) {
            int oldSize = homeAdapter.screen.size();
            homeAdapter.notifyItemRangeRemoved(0, oldSize);
            homeAdapter.screen = items;
            homeAdapter.notifyItemRangeInserted(0, items.size());
        } else {
            // Otherwise DiffUtil compares the old list with the new one through DiffCallback, and
            // applyDiff receives the new list together with the result.
            HomeAdapter.DiffCallback diffCallback = new HomeAdapter.DiffCallback(homeAdapter.screen, items);
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback);
            homeAdapter.applyDiff(items, diffResult);
        }
    }

    public final void startTransition() {
        ConfigHost configHost = this.serviceConfig;
        // Builds a TransitionState from the options view and the service config's dependencies and
        // makes it current.
        setState(new TransitionState(getOptions(), configHost.appRepository, configHost.iconLoader, configHost.searchRepository, configHost.contactsRepository, configHost.shortcutRepository, configHost.launcherApps, configHost.userManager, configHost.preferencesStore, configHost.haptics, configHost.analytics, configHost.keyboard, configHost.permissions, configHost.scope));
    }

    public final ScreenState getScreenState() {
        // Returns the key of the current state and requires that setState has already run once.
        return getCurrentState().key;
    }

    @Override
    public final boolean onSearchQuery(ChipItem item, CharSequence query) {
        // The query is never consumed here.
        return false;
    }

    public final boolean showHome() {
        // The options view becomes the current state. The result is false when it already is.
        return setState(getOptions());
    }

    public final void onDestroy(boolean force) {
        ScreenHost screenHost = screen;
        // With no hidden apps, a PrefsRequest is launched on the screen host's scope. Otherwise
        // the hidden-apps screen is opened.
        if (screenHost.settingsStore.getSettings().hiddenApps.isEmpty()) {
            CoroutineBuilders.launch(screenHost.scope, null, new PrefsRequest(screenHost), 3);
        } else {
            ProfileController profile = screenHost.profile;
            HiddenAppsState hiddenAppsState = new HiddenAppsState(force, profile.appRepository, profile.iconLoader);
            screenHost.keyboard.hide();
            // The state is set on the controller held by the screen host, not on this instance,
            // after the keyboard is hidden.
            screenHost.controller.getValue().setState(hiddenAppsState);
            PreferenceHost.Navigator.openFragment(screenHost.analytics, "menu_open_hidden_apps");
            // The open is logged as menu_open_hidden_apps, and then a vibration is triggered with
            // arguments true and 8L.
            screenHost.haptics.vibrate(true, 8L);
        }
    }

    public final boolean setState(ScreenController controller) {
        for (StateListener stateListener : (ArrayList<StateListener>) listeners)
            stateListener.onStateChanged();
        // Uses null-safe equals. An equal controller returns false without any lifecycle calls,
        // but the listeners above have already fired.
        if (Intrinsics.areEqual(getCurrentState(), controller))
            return false;
        // Guards against re-entry from onLeave, detachView or attachView of the states involved.
        if (!!isTransitioning)
            throw new IllegalArgumentException("Updated screen during screen transition".toString());
        isTransitioning = true;
        // The old state gets onLeave before its view is detached.
        if (currentState != null) getCurrentState().onLeave();
        if (currentState != null && getCurrentState().hasView())
            getCurrentState().detachView();
        currentState = controller;
        if (controller.hasView())
            controller.attachView();
        // The flag is cleared before onEnter, so onEnter may itself call setState without tripping
        // the guard.
        isTransitioning = false;
        getCurrentState().onEnter();
        mutableState.setValue(getScreenState());
        return true;
    }

    /**
     * n is 1-based and counts only focusable, non-header items that have a bound view holder,
     * starting at the first visible position. For example, with n = 2 the second such item gets
     * focus. Nothing happens if fewer than n are found.
     */
    public final void focusNthItem(HomeRecyclerController controller, int n) {
        int position = 0;
        boolean valid = false;
        if (n > 0)
            valid = true;
        if (!valid)
            throw new IllegalArgumentException("Failed requirement.".toString());
        // The scan starts at the first visible position, or at 0 if none is reported.
        Integer firstVisible = controller.getFirstVisiblePosition();
        if (firstVisible != null)
            position = firstVisible;
        List<? extends ScreenKey> list = adapter.screen;
        int size = list.size();
        int count = 1;
        for (; position < size; position++) {
            ScreenKey key = list.get(position);
            // Positions without a bound ItemViewHolder, such as rows that are not on screen, are
            // passed over and not counted.
            RecyclerView.ViewHolder holder = controller.getRecyclerView().findViewHolderForAdapterPosition(position);
            ItemViewHolder itemHolder = null;
            if (holder instanceof ItemViewHolder)
                itemHolder = (ItemViewHolder) holder;
            if (itemHolder != null) {
                View view = itemHolder.itemView;
                // headers are skipped; only focusable item views are counted
                if (!(key instanceof HeaderKey) && view.isFocusable()) {
                    if (count == n) {
                        key.onFocused(context, itemHolder, view);
                        return;
                    }
                    count++;
                }
            }
        }
    }

    public final ScreenContainer getContainer() {
        ScreenContainer container = this.container;
        if (container != null)
            return container;
        return null;
    }

    public interface StateListener {
        void onStateChanged();
    }
}
