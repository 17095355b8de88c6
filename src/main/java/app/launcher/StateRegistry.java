/*
 * Keeps the StateListener callbacks to which the launcher reports app-state changes; the notifiers
 * iterate the public list directly. The list copies itself on each write, so a listener that
 * registers during a notification cannot disturb a loop that is already running.
 */
package app.launcher;

import android.content.pm.ComponentInfo;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/** Holds the listeners of the launcher's app state: installs and removals, pins, selections, notifications. */
public final class StateRegistry {
    /**
     * Iteration sees a snapshot; each registration copies the whole backing array.
     */
    public final CopyOnWriteArrayList<StateListener> listeners = new CopyOnWriteArrayList<>();

    /** Registers a listener; registering it twice keeps one entry. */
    public void context(StateListener listener) {
        // Duplicates are found with equals, not by identity.
        listeners.addIfAbsent(listener);
    }

    public interface StateListener {
        void onNotificationPosted(BackgroundMonitor.BackgroundEvent event);

        void onAppUninstalled(ActionResult result, List<? extends EntryCatalog> previousIds, List<? extends EntryCatalog> idsToRemove, Collection<? extends EntryCatalog> customGroups, Collection<? extends EntryCatalog> removedGroups, boolean swipedAppsChanged, boolean favoritesChanged);

        void onWidgetContextUpdated();

        void refreshExpiredItems();

        void onPanelChanged(PackageUserKey key, ComponentInfo info, boolean pinned);

        void onSelectionChanged(Set<? extends EntryCatalog> added, Set<? extends EntryCatalog> changed, Set<? extends EntryCatalog> removed);
    }
}
