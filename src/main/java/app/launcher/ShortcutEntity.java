/*
 * Declares the columns shared by the Shortcut table's two Room row classes. Each public field maps
 * to one column, named by its ColumnInfo or else by the field name.
 */
package app.launcher;

import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.PrimaryKey;

/** The columns of a Shortcut row: a new row ({@link ShortcutRow}) or an update of a stored one ({@link ShortcutRecord}). */
public abstract class ShortcutEntity {
    /**
     * With autoGenerate, Room treats an id of 0 as unset and assigns the next key on insert, so
     * new rows should leave it at 0.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    @ColumnInfo(name = "package_name")
    public String packageName;
    @ColumnInfo(name = "class_name")
    public String className;
    /** Serial number of the user profile. */
    public int user;
    @ColumnInfo(name = "shortcut_id")
    public String shortcutId;
    @ColumnInfo(name = "launch_intents")
    public String launchIntents;
    public String categories;
    public String label;
    @ColumnInfo(name = "original_label")
    public String originalLabel;
    @ColumnInfo(name = "normalized_label")
    public String normalizedLabel;
    public int flags;
    @ColumnInfo(name = "original_icon")
    public byte[] originalIcon;
    @ColumnInfo(name = "time_stamp")
    public long timeStamp;
    public int type;
    @ColumnInfo(name = "fallback_app_id")
    public long fallbackAppId;
    @ColumnInfo(name = "app_id")
    public long appId;
    public int usage;
    @ColumnInfo(name = "icon_res")
    public String iconRes;
    @ColumnInfo(name = "long_label")
    public String longLabel;
    public int rank;
    /**
     * Boxed and marked Nullable so the column can hold NULL, unlike the primitive appId and
     * fallbackAppId, which Room stores as NOT NULL.
     */
    @Nullable
    @ColumnInfo(name = "custom_icon_id")
    public Long customIconId;
    public byte[] icon;
    @ColumnInfo(name = "icon_not_badged")
    public byte[] iconNotBadged;
    @ColumnInfo(name = "original_icon_color")
    public int originalIconColor;
    @ColumnInfo(name = "icon_color")
    public int iconColor;
}
