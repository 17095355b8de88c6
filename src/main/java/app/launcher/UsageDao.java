/*
 * Room DAO that deletes the single Usage row matching an item key and kind.
 */
package app.launcher;

import androidx.room.Dao;
import androidx.room.Query;

/** The Usage table. */
@Dao
public interface UsageDao {
    @Query("DELETE FROM Usage WHERE item_key = :key AND kind = :kind")
    void remove(String key, int kind);
}
