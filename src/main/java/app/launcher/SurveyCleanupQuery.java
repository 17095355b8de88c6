package app.launcher;

import dralalio.launcher.savesystem.Database;

public final class SurveyCleanupQuery extends SharedStatement {

    @Override
    public final String getQuery() {
        // Deletes Survey rows whose timestamp is earlier than the bound parameter.
        return "DELETE FROM Survey WHERE timestamp < (?)";
    }

    public SurveyCleanupQuery(Database database) {
        super(database);
    }
}
