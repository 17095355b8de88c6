package app.launcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

/** The custom icon an item had in one icon pack, kept to be restored when that pack is chosen again (RemovePackageAction). */
@Entity(tableName = "IconBackup", primaryKeys = {"icon_pack", "item_id", "kind"})
public class IconBackupRow {
    @NonNull
    @ColumnInfo(name = "icon_pack")
    public String iconPack = "";
    /** The App or Shortcut row id. */
    @ColumnInfo(name = "item_id")
    public int itemId;
    /** 0 for an App row, 2 for a Shortcut row. */
    public int kind;
    @Nullable
    @ColumnInfo(name = "custom_icon_id")
    public Long lastUsed;

    // Only item and kind go into the key; the table's primary key adds icon_pack, so one item can
    // have one backup row per pack.
    public UsageKey getUsageKey() {
        return new UsageKey(itemId, kind);
    }
}
