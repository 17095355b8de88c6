package app.launcher;

/**
 * Inserts go through insertionAdapter, which writes to this same database.
 */
public final class WorkNameDaoImpl implements WorkNameDao {
    public final SqlDatabase database;
    public final WorkNameInsertionAdapter insertionAdapter;

    public WorkNameDaoImpl(SqlDatabase database) {
        this.database = database;
        this.insertionAdapter = new WorkNameInsertionAdapter(database);
    }
}
