/*
 * Supplies Room with one reusable DELETE that removes CustomIcon rows whose launcher_ippn differs
 * from the single bound argument and whose flags value has its lowest bit set.
 */
package app.launcher;

import androidx.room.SharedSQLiteStatement;
import dralalio.launcher.savesystem.Database;

public final class CustomIconCleanupQuery extends SharedSQLiteStatement {
    public CustomIconCleanupQuery(Database database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // Example: flags 3 gives 3 & 1 = 1, so the row is deleted if its launcher_ippn differs;
        // flags 2 gives 0 and the row stays. A NULL launcher_ippn makes the comparison NULL, so
        // that row is kept.
        return "\n" +
                "        DELETE FROM CustomIcon\n" +
                "        WHERE launcher_ippn != (?)\n" +
                "            AND flags & 1 != 0\n" +
                "        ";
    }
}
