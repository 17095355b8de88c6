package app.launcher

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import java.io.IOException

/**
 * The home list filtered by the search field: a query opens the search screen with the apps whose
 * name holds it, then the launcher's own actions whose title holds it, then the Sesame app's shortcuts, followed by the engine's web suggestions; an empty query returns home.
 */
class FilteredApps(val controller: AppListController) {
    var query = ""
        private set
    var suggestions: List<SuggestionItem> = emptyList()
        private set
    private var job: Job? = null

    fun filter(text: String) {
        // Trimmed, so a query of only spaces counts as empty and returns home.
        query = text.trim()
        suggestions = emptyList()
        // Cancels the previous query's fetch, so its late answer is not shown.
        job?.cancel()
        if (query.isEmpty()) {
            // Returns home only while a screen is shown.
            if (controller.currentState != null) controller.showHome()
            return
        }
        show()
        val koin = GlobalContext.get()
        // The query this fetch is for, compared with the current one when it ends.
        val asked = query
        job = koin.get<CoroutineScope>().launch {
            val found = try {
                koin.get<SearchSuggestionsRepository>().fetchSuggestions(asked, false)
            } catch (e: IOException) {
                // A failed network fetch shows no suggestions instead of failing the search.
                emptyList()
            }
            // Drops the answer when the query changed during the fetch.
            if (asked == query) {
                suggestions = found
                show()
            }
        }
    }

    private fun show() {
        val current = controller.currentState
        // Reloads the search screen when it is already shown; otherwise starts the change to it.
        if (current != null && current.key == ScreenState.SEARCH) current.reload() else controller.startTransition()
    }

    /** The rows that hold the query (a folder by its name only), then one row per suggestion. */
    fun rows(apps: List<ScreenKey>): List<ScreenKey> =
        apps.filter { it.label.contains(query, ignoreCase = true) || it is ShortcutHomeRow && !FolderRules.isFolderItem(it.shortcut) && terms(it).any { t -> t.contains(query, ignoreCase = true) } } + actionRows() + sesameRows() +
            suggestions.mapIndexed { i, item -> SuggestionRow(item, i) }

    /** A pinned shortcut's search terms (ShortcutSetupCoroutine): ":SHORTCUT" for one pinned through LauncherApps, else its app's label. */
    private fun terms(row: ShortcutHomeRow): List<CharSequence> {
        val koin = GlobalContext.get()
        val item = AppShortcutItem(StoredShortcutHolder(row.shortcut.entity), koin.get())
        // Blocks the calling thread until the shortcut's terms are collected.
        return runBlocking { koin.get<ShortcutManager>().setupShortcut(item).toList() }
    }

    /** The quick actions (QuickAction) whose title holds the query. */
    private fun actionRows(): List<ScreenKey> {
        val entryType = GlobalContext.get().get<ActionContext.EntryType>()
        // Builds every quick action and keeps those whose title holds the query, ignoring case.
        return QuickActionRow.IDS.map { QuickAction(it, entryType) }.filter { it.title.contains(query, ignoreCase = true) }.map { QuickActionRow(it) }
    }

    /** The Sesame app's shortcuts for the query, while the integration is ready (SesameIntegration.search). */
    private fun sesameRows(): List<ScreenKey> {
        val sesame = GlobalContext.get().get<SesameIntegration>()
        // A null search result gives no rows, as do shortcuts that yield no row.
        return sesame.search(query)?.shortcuts.orEmpty().mapNotNull { sesame.getOrCreateShortcut(it) }
    }

    /** Opens the first filtered row in [activity]; false when there is none. */
    fun select(activity: Context): Boolean {
        if (query.isEmpty()) return false
        // Opens the first row on screen; an empty query or an empty screen returns false.
        val first = controller.adapter.screen.firstOrNull() ?: return false
        first.open(activity)
        return true
    }
}
