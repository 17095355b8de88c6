/*
 * Provides a reusable Room statement that deletes Survey rows whose timestamp is earlier than the
 * single bound argument.
 */
package app.launcher;

import androidx.room.SharedSQLiteStatement;
import dralalio.launcher.savesystem.Database;

public final class SurveyCleanupQuery extends SharedSQLiteStatement {

    @Override
    public final String createQuery() {
        return "DELETE FROM Survey WHERE timestamp < (?)";
    }

    public SurveyCleanupQuery(Database database) {
        super(database);
    }
}
