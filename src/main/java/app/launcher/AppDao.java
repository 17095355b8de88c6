/*
 * Room access to the App table of launcher activities. It reads all rows as new or updatable rows,
 * finds one row by user, package and class, counts enabled activities, and inserts, updates or
 * deletes rows.
 */
package app.launcher;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

/** The App table. */
@Dao
public interface AppDao {
    @Query("SELECT * FROM App")
    List<ActivityRow> getAll();

    /** Every App row, to be written back by id (RemovePackageAction). */
    @Query("SELECT * FROM App")
    List<ActivityRowUpdate> loadAll();

    @Query("SELECT * FROM App WHERE user = :user AND package_name = :packageName AND class_name = :className LIMIT 1")
    ActivityRow find(long user, String packageName, String className);

    /**
     * Rows whose flags have bit 512 set are not counted, so a package whose activities all carry
     * that bit counts 0.
     */
    @Query("SELECT COUNT(*) FROM App WHERE package_name = :packageName AND (flags & 512) = 0")
    int countEnabled(String packageName);

    @Insert
    long insert(ActivityRow row);

    @Insert
    void insertAll(List<ActivityRow> rows);

    @Update(entity = ActivityRow.class)
    void update(ActivityRowUpdate row);

    @Query("DELETE FROM App WHERE id IN (:ids)")
    void deleteByIds(List<Integer> ids);

    @Query("DELETE FROM App")
    void clear();
}
