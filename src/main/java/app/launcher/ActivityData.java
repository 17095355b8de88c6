package app.launcher;

import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.PrimaryKey;

/** The columns of an App row: a new row ({@link ActivityRow}) or an update of a stored one ({@link ActivityRowUpdate}). */
public abstract class ActivityData {
    /**
     * An id of zero on a new row lets Room assign the id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    @ColumnInfo(name = "package_name")
    public String packageName;
    @ColumnInfo(name = "class_name")
    public String className;
    /** Serial number of the user profile. */
    public long user;
    /**
     * Bit 512 marks a row that AppDao.countEnabled leaves out.
     */
    public int flags;
    /** The custom icon chosen for the app in the current icon pack (RemovePackageAction restores it). */
    @Nullable
    @ColumnInfo(name = "custom_icon_id")
    public Long customIconId;
}
