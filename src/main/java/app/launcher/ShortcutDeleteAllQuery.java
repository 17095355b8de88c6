package app.launcher;

/**
 * Removes every Shortcut row with no WHERE clause. Emptying an already empty table is harmless.
 */
public final class ShortcutDeleteAllQuery extends SharedStatement {
   public ShortcutDeleteAllQuery(AppDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM Shortcut";
   }
}
