package app.launcher;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

/** One named value kept for an item (type, id). */
@Entity(tableName = "Metadata", primaryKeys = {"item_type", "item_id", "name"})
public class MetadataRow {
    @ColumnInfo(name = "item_type")
    public int itemType;
    @ColumnInfo(name = "item_id")
    public int itemId;
    // Part of the primary key, so it must not be null.
    @NonNull
    public String name = "";
    // May be null.
    public String value;
}
