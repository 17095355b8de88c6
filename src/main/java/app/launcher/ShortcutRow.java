package app.launcher;

import androidx.room.Entity;

/** A shortcut stored in the Shortcut table; inserting it assigns its id. */
@Entity(tableName = "Shortcut")
public class ShortcutRow extends ShortcutEntity {
}
