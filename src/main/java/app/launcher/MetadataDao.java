/*
 * Room runs these statements on the Metadata table of MetadataRow, whose rows are keyed by item
 * type, item id and name.
 */
package app.launcher;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/** The Metadata table. */
@Dao
public interface MetadataDao {
    @Query("DELETE FROM Metadata WHERE item_type = :type AND item_id = :id")
    void delete(int type, int id);

    /**
     * The key is (item_type, item_id, name), so inserting an existing name for an item overwrites
     * its value.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(MetadataRow row);

    @Query("SELECT * FROM Metadata WHERE name = :name AND value = :value")
    List<MetadataRow> findByValue(String name, String value);

    @Query("DELETE FROM Metadata WHERE name = :name")
    void deleteByName(String name);
}
