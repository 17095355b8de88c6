/*
 * Declares the Room database over nine entity tables at schema version 1, with one abstract DAO
 * getter per area. Room generates the subclass that implements them.
 */
package dralalio.launcher.savesystem;

import androidx.room.RoomDatabase;

import app.launcher.ActivityRow;
import app.launcher.AppDao;
import app.launcher.CustomIconRow;
import app.launcher.IconBackupDao;
import app.launcher.IconBackupRow;
import app.launcher.InfoResolver;
import app.launcher.LayoutDao;
import app.launcher.LayoutRow;
import app.launcher.MetadataDao;
import app.launcher.MetadataRow;
import app.launcher.PinnedShortcutResolver;
import app.launcher.ShortcutDao;
import app.launcher.ShortcutRow;
import app.launcher.SurveyRow;
import app.launcher.UsageDao;
import app.launcher.UsageRow;
import app.launcher.WidgetDao;
import app.launcher.WidgetEntity;

/** The launcher's saved items: apps, shortcuts, widgets, their layout, metadata and usage. */
@androidx.room.Database(
        entities = {ActivityRow.class, WidgetEntity.class, LayoutRow.class, MetadataRow.class, UsageRow.class,
                CustomIconRow.class, SurveyRow.class, ShortcutRow.class, IconBackupRow.class},
        version = 1,
        exportSchema = false)
public abstract class Database extends RoomDatabase {
    // Room's generated subclass supplies each abstract DAO getter.
    public abstract AppDao appDao();

    // WidgetsRepository reads its widget list through this DAO's getAll.
    public abstract WidgetDao widgetDao();

    public abstract LayoutDao layoutDao();

    public abstract MetadataDao metadataDao();

    public abstract UsageDao usageDao();

    public abstract ShortcutDao shortcutDao();

    /** The custom icons kept per icon pack. */
    public abstract IconBackupDao channelInfo();

    /** Finds the App row of a launcher activity (FilterItemsCoroutine). */
    public InfoResolver resolver() {
        // Each call builds a new PinnedShortcutResolver over appDao(); nothing is kept between
        // calls.
        return new PinnedShortcutResolver(appDao());
    }
}
