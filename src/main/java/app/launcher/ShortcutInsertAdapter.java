/*
 * Room insertion adapter that writes one ShortcutEntity as a full row of the Shortcut table. Room
 * calls createQuery once to compile the statement. It then calls bind for each entity, filling the
 * 25 placeholders in the same order as the column list. On a key or constraint conflict the
 * statement aborts and reports an error.
 */
package app.launcher;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ShortcutInsertAdapter extends EntityInsertionAdapter {
   public ShortcutInsertAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "INSERT OR ABORT INTO `Shortcut` (`id`,`package_name`,`class_name`,`user`,`shortcut_id`,`launch_intents`,`categories`,`label`,`original_label`,`normalized_label`,`flags`,`original_icon`,`time_stamp`,`type`,`fallback_app_id`,`app_id`,`usage`,`icon_res`,`long_label`,`rank`,`custom_icon_id`,`icon`,`icon_not_badged`,`original_icon_color`,`icon_color`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object item) {
      ShortcutEntity entity = (ShortcutEntity)item;
      // Placeholder indexes are 1-based and must follow the column order above; moving a field to
      // another index would write it into the wrong column.
      statement.bindLong(1, entity.id);
      String text = entity.packageName;
      // Null strings must go through bindNull, because the SQLite string binding throws on a null
      // value.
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

      // The int fields are widened to long because SQLite stores every integer as a 64-bit value.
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
      // Byte-array icon fields use the same null check, storing either a BLOB or SQL NULL.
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
      // customIconId is a boxed Long, so it can be null; it is only unboxed once that case is
      // ruled out.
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

      // Color ints are sign-extended, so an opaque black 0xFF000000 is stored as -16777216 and
      // reads back as the same int.
      statement.bindLong(24, (long)entity.originalIconColor);
      statement.bindLong(25, (long)entity.iconColor);
   }
}
