/*
 * Room queries on the Layout table that delete one row by its item type and id, or every row.
 */
package app.launcher;

import androidx.room.Dao;
import androidx.room.Query;

/** The Layout table. */
@Dao
public interface LayoutDao {
    @Query("DELETE FROM Layout WHERE item_type = :type AND item_id = :id")
    void remove(int type, int id);

    @Query("DELETE FROM Layout")
    void clear();
}
