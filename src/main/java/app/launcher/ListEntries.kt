package app.launcher

import android.graphics.drawable.Drawable

/** The rows of a settings list section: a header, then entries with a text, an icon, a click and a tag. */
object ListEntries {
    abstract class Item

    class Header : Item()

    /**
     * tag is an Int chosen by the caller; nothing here reads it.
     */
    class Entry(val text: CharSequence, val drawable: Drawable?, val onClick: () -> Unit, val tag: Int) : Item()
}
