/*
 * Room data access for the Shortcut table, whose two row types share ShortcutEntity's columns.
 * ShortcutRow is inserted and returned, while ShortcutRecord is read in bulk and written back
 * through update, which Room matches by primary key.
 */
package app.launcher;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

/** The Shortcut table. */
@Dao
public interface ShortcutDao {
    @Query("SELECT * FROM Shortcut")
    List<ShortcutRow> getAll();

    /** Every Shortcut row, to be written back by id (RemovePackageAction). */
    @Query("SELECT * FROM Shortcut")
    List<ShortcutRecord> loadAll();

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM Shortcut WHERE id = :id")
    ShortcutRow findById(int id);

    @Insert
    long insert(ShortcutRow row);

    @Update(entity = ShortcutRow.class)
    void update(ShortcutRecord row);

    @Query("DELETE FROM Shortcut WHERE id IN (:ids)")
    void deleteByIds(List<Integer> ids);

    @Query("DELETE FROM Shortcut")
    void clear();
}
