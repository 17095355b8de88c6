package app.launcher;

public final class WorkNameInsertionAdapter extends InsertionAdapter {
    public WorkNameInsertionAdapter(SqlDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR IGNORE INTO `WorkName` (`name`,`work_spec_id`) VALUES (?,?)";
    }

    @Override
    public final void bind(SqliteStatement sqliteStatement, Object obj) {
        WorkName workName = (WorkName) obj;
        String name = workName.name;
        if (name == null) {
            sqliteStatement.bindNull(1);
        } else {
            sqliteStatement.bindString(name, 1);
        }
        String str = workName.workSpecId;
        if (str == null) {
            sqliteStatement.bindNull(2);
        } else {
            sqliteStatement.bindString(str, 2);
        }
    }
}
