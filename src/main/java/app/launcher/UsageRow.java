package app.launcher;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

/** A usage record of one kind for an item key. */
@Entity(tableName = "Usage", primaryKeys = {"item_key", "kind"})
public class UsageRow {
    // This is part of the primary key with kind, so Room needs it to be non-null.
    @NonNull
    @ColumnInfo(name = "item_key")
    public String itemKey = "";
    public int kind;
    public int count;
    @ColumnInfo(name = "last_used")
    public long lastUsed;
}
