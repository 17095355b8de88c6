package app.launcher;

import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

/** The IconBackup table: the custom icons kept per icon pack. */
@Dao
public interface IconBackupDao {
    /**
     * Room returns an empty list, never null, when the pack has no rows.
     */
    @Query("SELECT * FROM IconBackup WHERE icon_pack = :iconPack")
    List<IconBackupRow> getItemsForPackage(String iconPack);

    /**
     * Removes every icon kept for that pack; an unknown pack deletes nothing.
     */
    @Query("DELETE FROM IconBackup WHERE icon_pack = :iconPack")
    void deletePackage(String iconPack);
}
