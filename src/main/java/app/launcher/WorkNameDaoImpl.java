/*
 * A Room data-access object for the workname table, which links names to work spec ids. insert
 * runs the insertion adapter inside a database transaction. The two lookups query in opposite
 * directions, name to ids and id to names, and both go through queryStrings. queryStrings binds
 * the single argument, runs the query and collects the first column of each row as a string.
 */
package app.launcher;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.work.impl.model.WorkName;
import androidx.work.impl.model.WorkNameDao;

import java.util.ArrayList;
import java.util.List;

public final class WorkNameDaoImpl implements WorkNameDao {
    public final RoomDatabase database;
    public final WorkNameInsertionAdapter insertionAdapter;

    public WorkNameDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new WorkNameInsertionAdapter(database);
    }

    @Override
    public final void insert(WorkName workName) {
        // This Room check guards against a blocking call from inside a coroutine-based
        // transaction.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(workName);
            // If the insert throws, this line is skipped, so endTransaction rolls the transaction
            // back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final List<String> getWorkSpecIdsWithName(String name) {
        return queryStrings("SELECT work_spec_id FROM workname WHERE name=?", name);
    }

    @Override
    public final List<String> getNamesForWorkSpecId(String workSpecId) {
        return queryStrings("SELECT name FROM workname WHERE work_spec_id=?", workSpecId);
    }

    private List<String> queryStrings(String sql, String arg) {
        // The query reserves one argument slot, and the statement is pooled, so it must be
        // released after use.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 1);
        if (arg == null) {
            // A null argument becomes SQL NULL; because "name = NULL" is never true in SQL, a null
            // lookup returns an empty list.
            query.bindNull(1);
        } else {
            query.bindString(1, arg);
        }
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // The row count presizes the list; an empty result gives an empty list, never null.
            List<String> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // A NULL column value is kept as a null element rather than skipped.
                result.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
            return result;
        } finally {
            // The cursor is closed and the pooled query returned even when reading throws.
            cursor.close();
            query.release();
        }
    }
}
