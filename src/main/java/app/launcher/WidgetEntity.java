package app.launcher;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A widget placed by the user; inserting it assigns its id. */
@Entity(tableName = "Widget")
public class WidgetEntity {
    /**
     * Before insert this stays 0, which Room treats as unset, so the database assigns the id.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    /**
     * Only this field has a column name that differs from the field name.
     */
    @ColumnInfo(name = "app_widget_id")
    public int appWidgetId;
    /** Flattened component name of the widget provider. */
    public String provider;
    /** Serial number of the user profile. */
    public long user;
}
