package app.launcher;

import androidx.room.ColumnInfo;
import androidx.room.Entity;

/** Where an item (type, id) sits in the layout. */
@Entity(tableName = "Layout", primaryKeys = {"item_type", "item_id"})
public class LayoutRow {
    @ColumnInfo(name = "item_type")
    public int itemType;
    @ColumnInfo(name = "item_id")
    public int itemId;
    // position is not part of the key, so an item has exactly one position.
    public int position;
}
