package app.launcher;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A custom icon; CustomIconCleanupQuery removes the flagged ones of other icon packs. */
@Entity(tableName = "CustomIcon")
public class CustomIconRow {
    /**
     * An id of 0 on insert lets Room assign the key.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;
    /**
     * The column name is fixed, so renaming the field leaves the table unchanged.
     */
    @ColumnInfo(name = "launcher_ippn")
    public String launcherIppn;
    public int flags;
    public byte[] icon;
}
