package app.launcher;

import dralalio.launcher.savesystem.Database;

public final class CustomIconCleanupQuery extends SharedStatement {
    public CustomIconCleanupQuery(Database database) {
        super(database);
    }

    @Override
    public final String getSql() {
        // Removes CustomIcon rows whose launcher_ippn differs from the bound argument and whose
        // lowest flag bit is set.
        return "\n" +
                "        DELETE FROM CustomIcon\n" +
                "        WHERE launcher_ippn != (?)\n" +
                "            AND flags & 1 != 0\n" +
                "        ";
    }
}
