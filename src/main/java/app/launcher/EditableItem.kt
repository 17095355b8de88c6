package app.launcher

import android.graphics.Rect
import android.os.Bundle

/** An entry the user can start, pin and remove: the members AppShortcutItem answers. */
interface EditableItem : EntryCatalog {
    fun getActionType(): Int
    /**
     * Nullable: an item may have no row id.
     */
    fun getRowId(): Long?
    fun isPinnable(): Boolean
    fun isShortcut(): Boolean
    fun isFlagAvailable(): Boolean
    fun isEditableFlag(): Boolean
    fun isShortcutVisible(): Boolean
    fun isLaunchable(): Boolean
    fun startShortcut(store: ProfileStore, rect: Rect?, bundle: Bundle?)
    fun removeShortcut(component: LauncherComponent)

    companion object {
        // @JvmStatic lets Java call EditableItem.isEditable(item) without going through Companion.
        @JvmStatic
        fun isEditable(item: EditableItem): Boolean = item.isEditableFlag()
    }
}
