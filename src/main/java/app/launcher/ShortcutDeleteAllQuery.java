/*
 * Room shared statement that deletes every row of the Shortcut table; Room compiles the SQL once
 * and reuses it on each acquire and release.
 */
package app.launcher;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class ShortcutDeleteAllQuery extends SharedSQLiteStatement {
   public ShortcutDeleteAllQuery(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM Shortcut";
   }
}
