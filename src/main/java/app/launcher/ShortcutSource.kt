package app.launcher

import android.content.SharedPreferences

/** What the pinned-shortcut sync reads: the Shortcut table, the launcher's items, app states and preferences. */
class ShortcutSource(
    val shortcutDao: ShortcutDao,
    val itemStore: ProfileManager,
    val packageCache: AppStateRepository,
    val preferences: SharedPreferences,
)
