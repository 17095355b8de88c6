/*
 * Room DAO for the Widget table: it reads all rows, inserts one and returns its new row id,
 * deletes rows by a list of ids, or clears the table.
 */
package app.launcher;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

/** The Widget table. */
@Dao
public interface WidgetDao {
    @Query("SELECT * FROM Widget")
    List<WidgetEntity> getAll();

    @Insert
    long insert(WidgetEntity widget);

    @Query("DELETE FROM Widget WHERE id IN (:ids)")
    void deleteByIds(List<Integer> ids);

    @Query("DELETE FROM Widget")
    void clear();
}
