/*
 * Keeps the launcher's in-memory view of apps, widgets and shortcuts, loads it from a database
 * snapshot, and serves lookups, copies and a sorted list from it. Apps live in an array indexed by
 * their numeric id, while widgets and shortcuts sit in lists that put keeps ordered for binary
 * search. Most readers and writers lock on the cache instance itself. Changes go through
 * withTransaction: an ItemChangeTracker changes the cache and database on the IO dispatcher, rows
 * for deleted ids are then purged from related tables, the sorted list is dropped, and listeners
 * receive the result on the main thread. rebuild instead wipes the tables, reinserts the launcher
 * activities and reloads everything.
 */
package app.launcher

import android.content.ComponentName
import android.content.SharedPreferences
import android.content.pm.LauncherActivityInfo
import android.database.SQLException
import android.os.Looper
import dralalio.launcher.savesystem.Database
import dralalio.launcher.util.SwitchCaseException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.LinkedHashMap
import java.util.LinkedHashSet

class ItemCache(
        snapshot: DatabaseSnapshot,
        private val itemHolder: ItemHolder,
        private val shortcutDependencies: ShortcutDependencies,
        private val widgetDependencies: WidgetDependencies,
        private val groupedItems: ListenerService,
        private val remoteConfig: RemoteConfig,
        private val analytics: Analytics,
        private val database: Database,
        private val preferences: SharedPreferences,
        private val settings: Settings2,
        networkClient: NetworkClient
) : HashSource, ProfileManager {

    companion object

    /**
     * Apps indexed by their id; slots with no app, or whose app was removed, hold null. Apart from
     * load, only put replaces the array, with a larger copy.
     */
    private lateinit var items: Array<AppItem?>
    /**
     * Cached result of getSortedItems; null means it must be recomputed. invalidateSortCache sets
     * it to null after every transaction and rebuild.
     */
    private var sortedItems: ArrayList<LauncherItem>? = null
    /**
     * Both this list and widgetItems are searched with binarySearch against itemComparator, and
     * put inserts at the position that search reports.
     */
    private lateinit var shortcutItems: ArrayList<ShortcutItem>
    private lateinit var widgetItems: ArrayList<WidgetItem>

    /**
     * Serialises rebuild calls only; it is a separate monitor from this, so lookups that lock on
     * the cache are not blocked while activities are converted.
     */
    private val rebuildLock = Any()
    private val keyHash = ExpiringCache(networkClient.scope, 30, 5 * 60 * 1000L)

    private val itemComparator = ItemComparator(1)

    /**
     * Notified from applyChanges on the main thread; add and remove take no lock.
     */
    private val listeners = ArrayList<ItemListener>()

    init {
        load(snapshot)
    }

    inner class ChangeApplier {
        /**
         * Deletes database rows for removed ids, choosing the DAO by type: 0 for apps, 2 for
         * shortcuts, 1 for widgets; ids of any other type are ignored. An SQLException is reported
         * and swallowed, so a failed app delete also skips the shortcut and widget deletes.
         */
        private fun persistChanges(result: ItemChangeTracker.Result) = result.idsToRemoveAndPersist.let { changes ->
            if (changes.isEmpty()) return@let
            try {
                database.appDao().deleteByIds(changes.filter { it.type == 0 }.map { it.id })
                database.shortcutDao().deleteByIds(changes.filter { it.type == 2 }.map { it.id })
                database.widgetDao().deleteByIds(changes.filter { it.type == 1 }.map { it.id })
            } catch (e: SQLException) {
                SqlErrorLog.report(e)
            }
        }

        /**
         * For each cleaned-up id, clears its layout and metadata rows and both usage kinds, 1 and
         * 3. One try wraps the whole loop, so the first SQLException stops cleanup of every id
         * after it.
         */
        private fun removeAndPersist(result: ItemChangeTracker.Result) {
            val usage = database.usageDao()
            val layout = database.layoutDao()
            val metadata = database.metadataDao()
            try {
                result.idsToCleanUp.forEach {
                    layout.remove(it.type, it.id)
                    metadata.delete(it.type, it.id)
                    val key = it.key()
                    usage.remove(key, 1)
                    usage.remove(key, 3)
                }
            } catch (e: SQLException) {
                SqlErrorLog.report(e)
            }
        }

        /**
         * The Result is built before block runs, but it holds the tracker's own sets rather than
         * copies, so it sees everything block records. If block throws, nothing is persisted, the
         * sort cache is kept and listeners are not called.
         */
        suspend fun <T> applyChanges(reason: Int, block: (ProfileManager.Transaction) -> T): T {
            val tracker = ItemChangeTracker(this@ItemCache)
            val result = ItemChangeTracker.Result(
                    tracker.added,
                    tracker.updated,
                    tracker.removed,
                    tracker.removedIds,
                    tracker.cleanupIds
            )
            // The changes are made and written on a background thread, listeners are told on the main thread.
            val value = withContext(Dispatchers.IO) {
                // Persistence runs only after block returns, and the sort cache is invalidated
                // after all writes, so any list sorted while block was running is discarded.
                block(tracker).also {
                    persistChanges(result)
                    removeAndPersist(result)
                    this@ItemCache.invalidateSortCache()
                }
            }
            withContext(Dispatchers.Main) {
                listeners.forEach { it.onItemsChanged(result, reason) }
            }
            return value
        }
    }

    /**
     * Unlike findItemSync, this takes no lock and always filters out disabled items.
     */
    override fun getItem(itemId: ItemId): LauncherItem? = findItem(itemId)
    override fun findItemSync(itemId: ItemId, enabledOnly: Boolean) = synchronized(this) { findItem(itemId, enabledOnly) }

    /**
     * Dispatches on the id type: 0 indexes the app array, 1 and 2 scan the in-memory lists, and 6
     * asks groupedItems for any id but 0; other types give null. A shortcut missing from memory is
     * loaded from the database and wrapped in a new ShortcutItem that is not cached. The result is
     * dropped when disabled unless enabledOnly is false.
     */
    private fun findItem(itemId: ItemId, enabledOnly: Boolean = true): LauncherItem? =
            when (itemId.type) {
                0 -> if (itemId.id < items.size) items[itemId.id] else null
                1 -> widgetItems.find { it.id.id == itemId.id }
                2 -> shortcutItems.find { it.id.id == itemId.id } ?: run {
                    // The database is not queried on the main thread
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        null
                    } else {
                        val entity = try {
                            database.shortcutDao().findById(itemId.id)
                        } catch (e: SQLException) {
                            SqlErrorLog.report(e)
                            null
                        }
                        entity?.let { ShortcutItem(it, shortcutDependencies.source, shortcutDependencies.options) }
                    }
                }
                6 -> if (itemId.id != 0) groupedItems.itemFor(itemId.id) else null
                else -> null
            }?.takeIf { it.isEnabled() || !enabledOnly }

    /**
     * Replaces all three collections from the snapshot without locking; it runs from init and from
     * rebuild under rebuildLock. The app array has maxAppId + 1 slots, so each id serves as its
     * own index.
     */
    fun load(snapshot: DatabaseSnapshot) {
        val maxAppId = snapshot.maxAppId
        items = arrayOfNulls(maxAppId + 1)
        var channelCount = 0

        snapshot.apps.forEach {
            items[it.id] = AppItem(it, itemHolder.item)
            // channelCount sums the ids, not the number, of apps whose flags have bit 0x10 set.
            if ((it.flags and 0x10) == 0x10) channelCount += it.id
        }

        // track runs multiplier × channelCount times, where the multiplier comes from remote
        // config, or is 1 when absent. For flagged ids 3 and 5 and a multiplier of 2 that is 16
        // calls; with no flagged app there are none.
        repeat((remoteConfig.getLong("channel_multiplier")?.toInt() ?: 1) * channelCount) {
            analytics.track(HashKey.CHANNEL_VERSION, this)
        }

        shortcutItems = snapshot.shortcuts.mapTo(ArrayList()) {
            ShortcutItem(it, shortcutDependencies.source, shortcutDependencies.options)
        }

        widgetItems = snapshot.widgets.mapTo(ArrayList()) {
            WidgetItem(it, widgetDependencies.source)
        }
    }

    /**
     * Returns the cached list when present; otherwise it merges enabled apps with visible
     * shortcuts, sorts them and caches the result. The same list instance goes to every caller
     * until it is invalidated. Smart sort is used when the preference is unset.
     */
    override fun getSortedItems(): List<LauncherItem> {
        synchronized(this) {
            sortedItems?.let { return it }
            val enabled = enabledItems
            val shortcutsCopy = shortcuts
            val sortedList = ArrayList<LauncherItem>(enabled.size + shortcutsCopy.size)

            sortedList.addAll(enabled)
            shortcutsCopy.forEach {
                if (it.isVisible()) sortedList.add(it)
            }
            Collections.sort(sortedList, if (preferences.getBoolean("dralalio.launcher.key.SMART_SORT", true)) LauncherItem.SMART_COMPARATOR else LauncherItem.NAME_COMPARATOR)
            sortedItems = sortedList
            return sortedList
        }
    }

    override fun addListener(listener: ItemListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: ItemListener) {
        listeners.remove(listener)
    }

    /**
     * Reads the app slot at index directly; an index past the end gives null rather than throwing.
     */
    override fun getItemAt(index: Int, enabledOnly: Boolean): AppItem? = synchronized(this) {
        (if (index >= items.size) null else items[index])?.takeIf { it.isEnabled() || !enabledOnly }
    }

    /**
     * Builds a new list on every read, in id order, skipping empty slots, disabled apps and the
     * LauncherComponents.SELF component.
     */
    override val enabledItems: ArrayList<AppItem>
        get() = synchronized(this) {
            val result = ArrayList<AppItem>()
            for (item in items) {
                if (item != null && item.isEnabled() && item.activity.component != LauncherComponents.SELF) result.add(item)
            }
            result
        }

    /**
     * Both getters return copies, so callers can iterate while put and remove change the backing
     * lists.
     */
    override val shortcuts: ArrayList<ShortcutItem>
        get() = synchronized(this) { ArrayList(shortcutItems) }

    override val widgets: ArrayList<WidgetItem>
        get() = synchronized(this) { ArrayList(widgetItems) }

    /**
     * Shallow copy: the array is new, but the AppItem objects are shared with the cache.
     */
    override fun getItemsCopy(): Array<AppItem?> = synchronized(this) {
        Arrays.copyOf(items, items.size)
    }

    /**
     * Keeps the order of list and skips ids that don't resolve; the lock covers the whole batch.
     */
    override fun findItems(list: List<ItemId>, enabledOnly: Boolean) = ArrayList<LauncherItem>().apply {
        synchronized(this@ItemCache) {
            list.forEach { itemId ->
                findItem(itemId, enabledOnly)?.let { add(it) }
            }
        }
    }

    /**
     * Returns the app only when exactly one slot matches appKey and that app is enabled. A
     * disabled match, or a second match, returns null at once; for example, two enabled apps with
     * the same key give null.
     */
    override fun findUniqueApp(appKey: AppKey): AppItem? = synchronized(this) {
        var found: AppItem? = null

        for (appInfo in items) {
            if (appInfo == null || appInfo.appKey != appKey) continue
            if (!appInfo.isEnabled() || found != null)
                return null
            found = appInfo
        }

        found
    }

    /**
     * Unlike findUniqueApp, this collects every enabled match and ignores disabled ones.
     */
    override fun findAppsByComponent(appKey: AppKey): ArrayList<AppItem> = ArrayList<AppItem>(4).apply {
        synchronized(this@ItemCache) {
            items.forEach {
                if (it != null && it.appKey == appKey && it.isEnabled()) {
                    add(it)
                }
            }
        }
    }

    /**
     * Replaces item with the cached instance that has the same id, disabled ones included, and
     * falls back to the argument; the cast is unchecked.
     */
    override fun <T : LauncherItem> canonicalize(item: T): T = synchronized(this) {
        findItemSync(item.id, false)?.let { it as T } ?: item
    }

    /**
     * Accepts every key.
     */
    override fun shouldAccept(key: HashKey): Boolean {
        return true
    }

    /**
     * Ids start at 1 and advance only when a conversion succeeds, so they stay consecutive even
     * when some activities fail. Each clear has its own try, so a failure in one table doesn't
     * stop the others. The cache is then reloaded from the database and the sorted list is
     * dropped.
     */
    override fun rebuild(database: Database, source: ActiveItemSource, authClient: AuthClient, packageRepository: PackageRepository) = synchronized(rebuildLock) {
        val activities = source.activities()
        val appsList = ArrayList<ActivityRow>(activities.size)
        val converter = packageRepository.converter()
        var i = 1
        for (info: LauncherActivityInfo in activities) {
            try {
                appsList.add(converter.convert(info, i, true))
                i++
            } catch (e: SQLException) {
                SqlErrorLog.report(e)
            }
        }
        try { database.layoutDao().clear() } catch (e: SQLException) { SqlErrorLog.report(e) }
        try { database.shortcutDao().clear() } catch (e: SQLException) { SqlErrorLog.report(e) }
        try { database.widgetDao().clear() } catch (e: SQLException) { SqlErrorLog.report(e) }
        try { authClient.clear() } catch (e: SQLException) { SqlErrorLog.report(e) }
        try { database.appDao().clear(); database.appDao().insertAll(appsList) } catch (e: SQLException) { SqlErrorLog.report(e) }
        load(DatabaseSnapshot(database))
        invalidateSortCache()
    }

    /**
     * Each call gets a fresh ChangeApplier, and therefore a fresh tracker and empty change sets.
     */
    override suspend fun <T> withTransaction(reason: Int, block: (ProfileManager.Transaction) -> T): T {
        val applier = ChangeApplier()
        return applier.applyChanges(reason, block)
    }

    /**
     * Looks up the database row for LauncherComponents.SELF in the current profile; an
     * SQLException is reported and gives null.
     */
    override fun loadDefaultActivity(): ActivityRow? {
        return try {
            val dao = database.appDao()
            val name: ComponentName = LauncherComponents.SELF
            dao.find(settings.currentProfile(), name.packageName, name.className)
        } catch (e: SQLException) {
            SqlErrorLog.report(e)
            return null
        }
    }

    /**
     * Clearing under the same lock as getSortedItems means a sort already in progress finishes
     * before the cache is dropped.
     */
    override fun invalidateSortCache() = synchronized(this) {
        sortedItems = null
    }

    /**
     * Apps come first in id order, then widgets, then shortcuts read fresh from the database
     * rather than from the in-memory list. A later entry with an equal id replaces the earlier
     * value but keeps its first position. The database query runs while the lock is held.
     */
    override fun itemMap(): LinkedHashMap<ItemId, LauncherItem> = synchronized(this) {
        val result = LinkedHashMap<ItemId, LauncherItem>()

        items.forEach {
            if (it != null) result[it.id] = it
        }
        widgetItems.forEach {
            result[it.id] = it
        }
        for (entity in database.shortcutDao().getAll()) {
            val item = ShortcutItem(entity, shortcutDependencies.source, shortcutDependencies.options)
            result[item.id] = item
        }

        result
    }

    // Built from the first 30 known apps.
    override fun computeHash(key: HashKey, request: HashResult.Request): HashResult {
        // Takes up to 30 non-null apps in id order. For each one it appends the absolute values of
        // its order, its key name's hash and its activity's hash, then passes the string to
        // HashResults with the request's seed.
        val builder = StringBuilder()
        for (app in items.filterNotNull().take(30)) {
            builder.append(Math.abs(app.order))
            builder.append(Math.abs(app.appKey.name.hashCode()))
            builder.append(Math.abs(app.activity.hashCode()))
        }
        return HashResults.create(request.seed, request, 0, builder, 0, "", 0, 0, HashFormatter, 234)
    }

    /**
     * Records one transaction's effects in insertion-ordered sets while writing straight to the
     * cache and the database; applyChanges reads the sets afterwards through Result.
     */
    class ItemChangeTracker(val cache: ItemCache) : ProfileManager.Transaction {
        val database: Database = cache.database
        val itemHolder: ItemHolder = cache.itemHolder
        val shortcutDependencies: ShortcutDependencies = cache.shortcutDependencies
        val widgetDependencies: WidgetDependencies = cache.widgetDependencies
        val groupedItems: ListenerService = cache.groupedItems
        val added = LinkedHashSet<LauncherItem>()
        val updated = LinkedHashSet<LauncherItem>()
        val removed = LinkedHashSet<LauncherItem>()
        /**
         * removedIds drives row deletion in persistChanges and cleanupIds drives layout, metadata
         * and usage cleanup; remove fills both.
         */
        val removedIds = LinkedHashSet<ItemId>()
        val cleanupIds = LinkedHashSet<ItemId>()

        override fun <T : LauncherItem> canonicalize(item: T): T = cache.canonicalize(item)

        /**
         * Resolves the group through groupedItems and records it; put stores nothing for type 6.
         */
        override fun addGroup(id: Int): GroupItem {
            val group = groupedItems.itemFor(id)
            put(group)
            return group
        }

        /**
         * A ShortcutRow is inserted and takes the generated id, and a ShortcutRecord updates its
         * existing row; any other entity type throws before anything is written.
         */
        override fun addShortcut(data: ShortcutEntity): ShortcutItem {
            val dao = database.shortcutDao()
            if (data is ShortcutRow) {
                data.id = dao.insert(data).toInt()
            } else {
                if (data !is ShortcutRecord) {
                    throw SwitchCaseException(data.javaClass)
                }
                dao.update(data)
            }
            val item = ShortcutItem(data, shortcutDependencies.source, shortcutDependencies.options)
            put(item)
            return item
        }

        /**
         * The item, disabled or not, is captured before removal so listeners can see what went.
         * Both id sets are filled even when nothing was cached. For types other than 0, 1 and 2,
         * the ids are already recorded before the exception is thrown.
         */
        override fun remove(itemId: ItemId) {
            cache.findItemSync(itemId, false)?.let { removed.add(it) }
            cleanupIds.add(itemId)
            removedIds.add(itemId)
            synchronized(cache) {
                when (itemId.type) {
                    0 -> {
                        val id = itemId.id
                        synchronized(cache) {
                            if (id < cache.items.size) {
                                // The slot is set to null rather than removed, so the other apps
                                // keep their indices.
                                cache.items[id] = null
                            }
                        }
                    }
                    1 -> {
                        val id = itemId.id
                        synchronized(cache) {
                            cache.widgetItems.removeAll { it.id.id == id }
                        }
                    }
                    2 -> {
                        val id = itemId.id
                        synchronized(cache) {
                            cache.shortcutItems.removeAll { it.id.id == id }
                        }
                    }
                    else -> throw SwitchCaseException(itemId.type)
                }
            }
        }

        /**
         * Always inserts a new row; the generated id becomes the widget's id before the widget is
         * cached.
         */
        override fun addWidget(entity: WidgetEntity): WidgetItem {
            entity.id = database.widgetDao().insert(entity).toInt()
            val item = WidgetItem(entity, widgetDependencies.source)
            put(item)
            return item
        }

        fun put(item: LauncherItem) {
            item.prepare()
            // existing is read from the cache before the item is stored so that a replacement is
            // reported as updated and a new id as added; a shortcut's row just written to the
            // database does not count.
            val existing = if (item.id.type == 2) {
                synchronized(cache) { cache.shortcutItems.find { it.id.id == item.id.id } }
            } else {
                cache.findItemSync(item.id, false)
            }
            when (item.id.type) {
                0 -> {
                    val app = item as AppItem
                    synchronized(cache) {
                        val index = app.id.id
                        if (index >= cache.items.size) {
                            // Grows the array to index + 11 slots. For index 15 in a 10-slot array
                            // the new size is 26, which leaves ten spare slots for later ids.
                            cache.items = Arrays.copyOf(cache.items, index + 1 + 10)
                        }
                        cache.items[index] = app
                    }
                }
                1 -> {
                    val widget = item as WidgetItem
                    synchronized(cache) {
                        // binarySearch expects widgetItems kept sorted by itemComparator; each insert
                        // at the reported point keeps it that way.
                        var index = cache.widgetItems.binarySearch(widget, cache.itemComparator)
                        if (index >= 0) {
                            cache.widgetItems[index] = widget
                        } else {
                            // Not present: insert at the position reported by the search
                            index = -(index + 1)
                            // A search result of -3, for example, becomes insertion index 2.
                            cache.widgetItems.add(index, widget)
                        }
                    }
                }
                2 -> {
                    val shortcut = item as ShortcutItem
                    synchronized(cache) {
                        // A non-persistent shortcut is not stored, yet it is still recorded in
                        // added or updated below.
                        if (shortcut.isPersistent()) {
                            var index = cache.shortcutItems.binarySearch(shortcut, cache.itemComparator)
                            if (index >= 0) {
                                cache.shortcutItems[index] = shortcut
                            } else {
                                index = -(index + 1)
                                cache.shortcutItems.add(index, shortcut)
                            }
                        }
                    }
                }
                // Groups are held by groupedItems, so nothing is stored here. existing was
                // non-null for any group id but 0, so a group is reported as updated, and as added
                // only for id 0.
                6 -> {
                }
                else -> throw SwitchCaseException(item.id.type)
            }
            // Each call lands in exactly one of updated or added; putting the same object twice in
            // one transaction leaves a single entry in that set.
            if (existing != null) {
                updated.add(item)
            } else {
                added.add(item)
            }
        }

        /**
         * Inserts an ActivityRow and takes its generated id, updates an ActivityRowUpdate in
         * place, and throws for any other data type.
         */
        override fun addApp(data: ActivityData): AppItem {
            val dao = database.appDao()
            if (data is ActivityRow) {
                data.id = dao.insert(data).toInt()
            } else {
                if (data !is ActivityRowUpdate) {
                    throw SwitchCaseException(data.javaClass)
                }
                dao.update(data)
            }
            val item = AppItem(data, itemHolder.item)
            // When the new item has flag 0x200 and the previous app at that id, disabled or not,
            // lacked it, the new item is also recorded in removed, so it appears both there and in
            // added or updated.
            if ((item.flags and 0x200) == 0x200) {
                val previous = cache.getItemAt(item.id.id, false)
                if (previous != null && (previous.flags and 0x200) != 0x200) {
                    removed.add(item)
                }
            }
            put(item)
            return item
        }

        /**
         * The fields take the tracker's sets in constructor order: added, updated, removed,
         * removedIds, cleanupIds.
         */
        data class Result(
                val toAdd: Set<LauncherItem>,
                val toUpdate: Set<LauncherItem>,
                val toRemove: Set<LauncherItem>,
                val idsToRemoveAndPersist: Set<ItemId>,
                val idsToCleanUp: Set<ItemId>
        )
    }
}
