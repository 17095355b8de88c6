package app.launcher;

import dralalio.launcher.savesystem.Database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What the App table sync reads (FilterItemsCoroutine): the database whose resolver finds stored
 * rows, and the launcher activities and pinned shortcuts the system reports now.
 */
public final class IconSyncer {
    public final Database context;
    public final InstalledItems statusBarNotification;

    public IconSyncer(Database context, InstalledItems statusBarNotification) {
        this.context = context;
        this.statusBarNotification = statusBarNotification;
    }

    /** The stored App rows; only those with a custom icon when [customOnly]. */
    public List<ActivityRow> restoreRows(boolean customOnly) {
        List<ActivityRow> rows = new ArrayList<>();
        // Every call reads the whole table and filters in memory.
        for (ActivityRow row : context.appDao().getAll())
            if (!customOnly || row.customIconId != null)
                rows.add(row);
        return rows;
    }

    /** The rows' custom icons by "user/package/class" key. */
    public Map<String, Long> toMap(List<ActivityRow> rows) {
        Map<String, Long> map = new LinkedHashMap<>();
        for (ActivityRow row : rows)
            map.put(row.user + "/" + row.packageName + "/" + row.className, row.customIconId);
        return map;
    }
}
