package app.launcher;

import androidx.room.Entity;
import androidx.room.Index;

/** A launcher activity stored in the App table; inserting it assigns its id. */
@Entity(tableName = "App", indices = {@Index(value = {"user", "package_name", "class_name"})})
public class ActivityRow extends ActivityData {
}
