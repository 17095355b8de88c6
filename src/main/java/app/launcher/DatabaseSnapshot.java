/*
 * Reads every app, widget and shortcut row from the given database in the constructor and records
 * the highest app id.
 */
package app.launcher;

import dralalio.launcher.savesystem.Database;

import java.util.List;

public final class DatabaseSnapshot {
    public final Database database;
    public final List<ActivityRow> apps;
    public final List<WidgetEntity> widgets;
    public final List<ShortcutRow> shortcuts;
    public final int maxAppId;

    public DatabaseSnapshot(Database database) {
        this.database = database;
        this.apps = database.appDao().getAll();
        this.widgets = database.widgetDao().getAll();
        this.shortcuts = database.shortcutDao().getAll();
        // Starting at 0 means an empty app list gives 0, as do only negative ids; ids 3, 7 and 5
        // give 7.
        int max = 0;
        for (ActivityRow app : apps) {
            max = Math.max(max, app.id);
        }
        this.maxAppId = max;
    }
}
