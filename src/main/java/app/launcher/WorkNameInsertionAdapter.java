/*
 * A Room insertion adapter for WorkName rows: it supplies the insert SQL and binds a row's name
 * and work spec id to placeholders 1 and 2. Because the statement uses INSERT OR IGNORE, a row
 * that breaks a table constraint, such as a duplicate key, is skipped silently instead of raising
 * an error.
 */
package app.launcher;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.work.impl.model.WorkName;

public final class WorkNameInsertionAdapter extends EntityInsertionAdapter {
    public WorkNameInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR IGNORE INTO `WorkName` (`name`,`work_spec_id`) VALUES (?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement sqliteStatement, Object entity) {
        WorkName workName = (WorkName) entity;
        String name = workName.getName();
        // A null name is bound as SQL NULL rather than passed to bindString; the work spec id
        // below is handled the same way.
        if (name == null) {
            sqliteStatement.bindNull(1);
        } else {
            sqliteStatement.bindString(1, name);
        }
        String workSpecId = workName.getWorkSpecId();
        if (workSpecId == null) {
            sqliteStatement.bindNull(2);
        } else {
            sqliteStatement.bindString(2, workSpecId);
        }
    }
}
