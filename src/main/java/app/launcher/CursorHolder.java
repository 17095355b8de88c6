/*
 * Mutable holder for one Cursor; the int constructor ignores its argument.
 */
package app.launcher;

import android.database.Cursor;

public final class CursorHolder {
    public Cursor cursor;

    public CursorHolder() {}

    public CursorHolder(int i) {
        this();
    }
}
