package app.launcher;

import androidx.room.Dao;
import androidx.room.Query;

/** The Metadata table. */
@Dao
public interface MetadataDao {
    @Query("DELETE FROM Metadata WHERE item_type = :type AND item_id = :id")
    void delete(int type, int id);
}
