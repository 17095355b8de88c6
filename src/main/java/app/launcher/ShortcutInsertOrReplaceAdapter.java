/*
 * Room insertion adapter that writes a ShortcutEntity into the Shortcut table with the same 25
 * columns and binding order as the plain insert. On a conflict, SQLite deletes the clashing row
 * and inserts the new one. Room compiles the statement once from createQuery and calls bind for
 * each entity before executing it.
 */
package app.launcher;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ShortcutInsertOrReplaceAdapter extends EntityInsertionAdapter {
   public ShortcutInsertOrReplaceAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      // With OR REPLACE, an entity whose id matches an existing row overwrites every column of
      // that row. An id of 0 still becomes NULL through nullif, so a new row is created instead.
      return "INSERT OR REPLACE INTO `Shortcut` (`id`,`package_name`,`class_name`,`user`,`shortcut_id`,`launch_intents`,`categories`,`label`,`original_label`,`normalized_label`,`flags`,`original_icon`,`time_stamp`,`type`,`fallback_app_id`,`app_id`,`usage`,`icon_res`,`long_label`,`rank`,`custom_icon_id`,`icon`,`icon_not_badged`,`original_icon_color`,`icon_color`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object item) {
      ShortcutEntity entity = (ShortcutEntity)item;
      // Binding order must match the column list exactly; index 1 is id and index 25 is
      // icon_color.
      statement.bindLong(1, entity.id);
      String text = entity.packageName;
      // Null strings are bound as SQL NULL, since the string binding rejects null.
      if (text == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, text);
      }

      text = entity.className;
      if (text == null) {
         statement.bindNull(3);
      } else {
         statement.bindString(3, text);
      }

      // The user, flags, type, usage, rank and color ints are widened to 64-bit SQLite integers.
      statement.bindLong(4, (long)entity.user);
      text = entity.shortcutId;
      if (text == null) {
         statement.bindNull(5);
      } else {
         statement.bindString(5, text);
      }

      text = entity.launchIntents;
      if (text == null) {
         statement.bindNull(6);
      } else {
         statement.bindString(6, text);
      }

      text = entity.categories;
      if (text == null) {
         statement.bindNull(7);
      } else {
         statement.bindString(7, text);
      }

      text = entity.label;
      if (text == null) {
         statement.bindNull(8);
      } else {
         statement.bindString(8, text);
      }

      text = entity.originalLabel;
      if (text == null) {
         statement.bindNull(9);
      } else {
         statement.bindString(9, text);
      }

      text = entity.normalizedLabel;
      if (text == null) {
         statement.bindNull(10);
      } else {
         statement.bindString(10, text);
      }

      statement.bindLong(11, (long)entity.flags);
      // originalIcon, icon and iconNotBadged are stored as BLOBs, or as NULL when absent.
      byte[] blob = entity.originalIcon;
      if (blob == null) {
         statement.bindNull(12);
      } else {
         statement.bindBlob(12, blob);
      }

      statement.bindLong(13, entity.timeStamp);
      statement.bindLong(14, (long)entity.type);
      statement.bindLong(15, entity.fallbackAppId);
      statement.bindLong(16, entity.appId);
      statement.bindLong(17, (long)entity.usage);
      text = entity.iconRes;
      if (text == null) {
         statement.bindNull(18);
      } else {
         statement.bindString(18, text);
      }

      text = entity.longLabel;
      if (text == null) {
         statement.bindNull(19);
      } else {
         statement.bindString(19, text);
      }

      statement.bindLong(20, (long)entity.rank);
      // A null boxed customIconId becomes SQL NULL instead of being unboxed and throwing.
      Long customIconId = entity.customIconId;
      if (customIconId == null) {
         statement.bindNull(21);
      } else {
         statement.bindLong(21, customIconId);
      }

      blob = entity.icon;
      if (blob == null) {
         statement.bindNull(22);
      } else {
         statement.bindBlob(22, blob);
      }

      blob = entity.iconNotBadged;
      if (blob == null) {
         statement.bindNull(23);
      } else {
         statement.bindBlob(23, blob);
      }

      // Negative ARGB colors stay negative through sign extension and round-trip unchanged.
      statement.bindLong(24, (long)entity.originalIconColor);
      statement.bindLong(25, (long)entity.iconColor);
   }
}
