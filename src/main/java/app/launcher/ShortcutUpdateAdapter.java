/*
 * Room update adapter that rewrites 13 columns of one Shortcut row from a ShortcutRecord and finds
 * the row by id. Columns outside the SET list, such as categories, the icon blobs, rank and
 * time_stamp, keep their stored values. A conflict aborts the statement, and if no row has that id
 * nothing changes.
 */
package app.launcher;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ShortcutUpdateAdapter extends EntityDeletionOrUpdateAdapter {
   public ShortcutUpdateAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "UPDATE OR ABORT `Shortcut` SET `id` = ?,`package_name` = ?,`class_name` = ?,`user` = ?,`shortcut_id` = ?,`launch_intents` = ?,`label` = ?,`normalized_label` = ?,`flags` = ?,`type` = ?,`usage` = ?,`custom_icon_id` = ?,`icon_color` = ? WHERE `id` = ?";
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object item) {
      ShortcutRecord record = (ShortcutRecord)item;
      // Parameter 1 sets id to its current value; the same id is bound again at index 14 for the
      // WHERE clause. For example, a record with id 42 updates the row whose id is 42 and leaves
      // it at 42.
      statement.bindLong(1, record.id);
      String text = record.packageName;
      // Null strings are bound as SQL NULL, which the string binding cannot do.
      if (text == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, text);
      }

      text = record.className;
      if (text == null) {
         statement.bindNull(3);
      } else {
         statement.bindString(3, text);
      }

      statement.bindLong(4, (long)record.user);
      text = record.shortcutId;
      if (text == null) {
         statement.bindNull(5);
      } else {
         statement.bindString(5, text);
      }

      text = record.launchIntents;
      if (text == null) {
         statement.bindNull(6);
      } else {
         statement.bindString(6, text);
      }

      text = record.label;
      if (text == null) {
         statement.bindNull(7);
      } else {
         statement.bindString(7, text);
      }

      text = record.normalizedLabel;
      if (text == null) {
         statement.bindNull(8);
      } else {
         statement.bindString(8, text);
      }

      statement.bindLong(9, (long)record.flags);
      statement.bindLong(10, (long)record.type);
      statement.bindLong(11, (long)record.usage);
      // A null customIconId clears the column instead of failing on unboxing.
      Long customIconId = record.customIconId;
      if (customIconId == null) {
         statement.bindNull(12);
      } else {
         statement.bindLong(12, customIconId);
      }

      statement.bindLong(13, (long)record.iconColor);
      // This last parameter selects the row to update, so it must stay at index 14, after all the
      // SET values.
      statement.bindLong(14, record.id);
   }
}
