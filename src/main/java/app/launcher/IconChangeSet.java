package app.launcher;

import java.util.LinkedHashMap;
import java.util.Map;

/** Shortcut rows whose icons changed, by row id, with the system shortcut they now match; each change makes the shown icons load again. */
public final class IconChangeSet {
    private final IconCacheStore store;
    public final Map<Integer, ShortcutInfoRecord> changed = new LinkedHashMap<>();

    public IconChangeSet(IconCacheStore store) {
        this.store = store;
    }

    public void update(ShortcutEntity entry, ShortcutInfoRecord shortcut) {
        // A second update of the same row replaces its shortcut but keeps the row's first place in
        // the order.
        changed.put(entry.id, shortcut);
        store.clear();
    }

    public void remove(ShortcutEntity entry) {
        // Removing a change does not clear the cache, unlike update.
        changed.remove(entry.id);
    }
}
