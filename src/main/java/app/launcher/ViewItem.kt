/*
 * Builds popup menus through store.withMenu: one lists targets an entry can be added to (music
 * category, hidden list, existing folders, a new folder), the other lists one folder's members.
 * collectFolders first gathers folder shortcuts from source, resolves each through
 * folderRepository and loads its children on the IO dispatcher, then adds one row per target. Each
 * row's action receives this ViewItem and the chosen entry. Both menus end with a
 * ClearOwnerAction.
 */
package app.launcher

import android.content.SharedPreferences
import android.view.View
import dralalio.launcher.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ViewItem(
    val scope: CoroutineScope,
    val source: ProfileManager,
    val folderRepository: AuthClient,
    private val preferences: SharedPreferences,
    private val ioDispatcher: CoroutineDispatcher,
    private val launcherState: AppListController,
    val store: ConfigStore2,
) {

    suspend fun collectFolders(catalog: EntryCatalog) {
        // Incremented once per added row, so row ids run 0, 1, 2… in the order rows are added,
        // e.g. music=0, hide=1, first folder=2.
        var nextId = 0
        // Folders are stored shortcuts, so only the shortcut items are looked at.
        val items = source.getSortedItems().filterIsInstance<ShortcutItem>()
        val folderItems = items.filter { FolderRules.isFolderItem(it) }
        val folders = ArrayList<FolderEntry>()
        for (item in folderItems) {
            // A shortcut that folderRepository cannot resolve as a folder is skipped and gets no
            // row.
            val folder = folderRepository.findFolder(item, false) ?: continue
            val children = withContext(Dispatchers.IO) {
                folderRepository.getChildren(item)
            }
            // Folders whose children fail to load (null) are left out entirely, unlike empty
            // folders, which still get a row.
            if (children != null) {
                folders.add(
                    FolderEntry(
                        item = item,
                        folder = folder,
                        children = BundleKeys.merge(folder.priority, children.priority),
                    ),
                )
            }
        }

        store.withMenu {
            setTitleRes(R.string.app_options_add_to_category)

        // This row is added for every catalog type.
        gradientDrawableCount(
                id = nextId++,
                titleRes = R.string.category_music_v2,
                subtitleRes = R.string.app_options_music_summary_v2,
                icon = createHeader(R.drawable.ic_music_note_24dp),
                action = LaunchOnViewAction(this@ViewItem, catalog),
            )

            // Only CachedAppInfo entries are offered the hide action.
            if (catalog is CachedAppInfo) {
                gradientDrawableCount(
                    id = nextId++,
                    titleRes = R.string.category_blacklist,
                    subtitleRes = R.string.hide_apps_optimize_app_list,
                    icon = createHeader(R.drawable.ic_eye_crossed_24dp),
                    action = HideAppsAction(this@ViewItem, catalog),
                )
            }

            // A folder shortcut gets neither the existing-folder rows nor the create row, so a
            // folder cannot be placed inside a folder from this menu.
            if (!(catalog is ShortcutItem && FolderRules.isFolderItem(catalog))) {
                AuthClient.ensureLoaded(folderRepository, catalog)
                for (entry in folders) {
                    gradientDrawableCount(
                        id = nextId++,
                        title = entry.item.title,
                        subtitle = if (entry.children.isEmpty()) {
                            // Shown instead of a member list when the folder has no children.
                            context.getText(R.string.pop_up_folder_empty)
                        } else {
                            // Subtitle previews member names joined with the default separator,
                            // passing 3 as the limit.
                            TextJoiner.joinLimited(
                                entry.children,
                                3,
                                null,
                                TextSeparators.DEFAULT,
                            )
                        },
                        icon = createHeader(R.drawable.ic_folder_24dp),
                        action = FolderClickAction(entry, catalog, this@ViewItem, entry.item),
                    )
                }
                gradientDrawableCount(
                    id = nextId++,
                    titleRes = R.string.pop_up_folder_create,
                    icon = createHeader(R.drawable.ic_folder_create_24dp),
                    action = CreateFolderAction(this@ViewItem, catalog),
                )
            }

            // Added after every row, so it is always the last action.
            addAction(ClearOwnerAction(this@ViewItem))
        }
    }

    /** A folder opened from its home row: a sheet of its members; a tap on an app starts it. */
    suspend fun openFolder(folder: ShortcutItem) {
        // A null children result becomes an empty list, so the sheet opens with only the title and
        // the final action.
        val members = withContext(Dispatchers.IO) { folderRepository.getChildren(folder) }?.priority.orEmpty()
        store.withMenu {
            title = folder.title
            members.forEachIndexed { index, member ->
                val open: (View) -> Unit = { view -> (member as? AppItem)?.let { AppRow(view.context, it).open(view.context) } }
                // Row id equals the member's position in the list.
                gradientDrawableCount(id = index, title = member.title, action = open)
            }
            addAction(ClearOwnerAction(this@ViewItem))
        }
    }

    /**
     * Groups a folder shortcut, its resolved folder and its merged children so each folder row and
     * its click action share the same data.
     */
    class FolderEntry(
        val item: EntryCatalog,
        val folder: AuthClient.Folder,
        val children: Collection<EntryCatalog>,
    )
}
