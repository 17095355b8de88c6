package app.launcher;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.CoroutineScope;
import org.koin.core.context.GlobalContext;

/** The home screen of the list: its sections, each with the items it shows. */
public final class HomeView extends ScreenController {
    /**
     * LinkedHashMap keeps sections in insertion order. Putting to an existing section replaces its
     * items but keeps its place.
     */
    public final Map<Object, List> sections = new LinkedHashMap<>();
    /** The media-section options, the one instance Koin holds. */
    public final MusicOptions musicOptions = (MusicOptions) GlobalContext.INSTANCE.get()
        .get(Reflection.getOrCreateKotlinClass(MusicOptions.class), null, null);
    /** The apps the program keeps; the list follows its changes. */
    public final ProfileManager apps = (ProfileManager) GlobalContext.INSTANCE.get()
        .get(Reflection.getOrCreateKotlinClass(ProfileManager.class), null, null);

    public HomeView(Payload payload) {
        super(payload, ScreenState.HOME, null, 4);
        apps.addListener(new ItemListener() {
            @Override
            public void onItemsChanged(ItemCache.ItemChangeTracker.Result result, int reason) {
                // The current screen is reloaded, and it need not be this one.
                ScreenController current = getScreenManager().getCurrentState();
                // Null before any screen has been entered.
                if (current != null)
                    current.reload();
                prefetchFirstPage();
            }

            @Override
            public void onAppsChanged(Set<? extends CachedAppInfo> added, Set<? extends CachedAppInfo> changed, Set<? extends CachedAppInfo> removed) {
            }
        });
    }

    /** Replaces the items of one section; the caller rebuilds the list afterwards. */
    public void setItems(Object section, List items) {
        sections.put(section, items);
    }

    /** One row per app, pinned shortcut and folder of the item cache, in the cache's order. */
    public List<ScreenKey> appRows() {
        List<ScreenKey> rows = new ArrayList<>();
        // Only AppItem and ShortcutItem become rows; every other item kind is skipped.
        for (LauncherItem item : apps.getSortedItems()) {
            if (item instanceof AppItem)
                rows.add(new AppRow(context, (AppItem) item));
            else if (item instanceof ShortcutItem)
                rows.add(new ShortcutHomeRow((ShortcutItem) item));
        }
        return rows;
    }

    @Override
    public List<ScreenKey> getItems() {
        // Built fresh on each call from the cache's current order.
        return appRows();
    }

    @Override
    public void onEnter() {
        initialize();
        reload();
        // The prefetch also runs again on every item change, from the listener set up in the
        // constructor.
        prefetchFirstPage();
    }

    /** The shortcuts of the first page of apps are read ahead for their long-press popups (PrefetchJob). */
    private void prefetchFirstPage() {
        PrefetchJob job = new PrefetchJob((PrefetchScope) GlobalContext.INSTANCE.get()
            .get(Reflection.getOrCreateKotlinClass(PrefetchScope.class), null, null), 0);
        // It runs in this screen's coroutine scope, which onLeave cancels.
        CoroutineBuilders.launch(coroutineScope, null,
            (Function2<CoroutineScope, Continuation<Object>, Object>) (scope, continuation) -> job.invoke(context, continuation), 3);
    }

    @Override
    public void onLeave() {
        cancelScope();
    }
}
