package app.launcher

import dralalio.launcher.savesystem.Database

/** The launcher's items of every profile: apps, shortcuts, widgets and groups, read and changed in transactions. */
interface ProfileManager {
    fun getItem(itemId: ItemId): LauncherItem?
    fun findItemSync(itemId: ItemId, enabledOnly: Boolean): LauncherItem?
    fun getSortedItems(): List<LauncherItem>
    fun addListener(listener: ItemListener)
    fun removeListener(listener: ItemListener)
    fun getItemAt(index: Int, enabledOnly: Boolean): AppItem?
    val enabledItems: ArrayList<AppItem>
    val shortcuts: ArrayList<ShortcutItem>
    val widgets: ArrayList<WidgetItem>
    fun getItemsCopy(): Array<AppItem?>
    fun findItems(list: List<ItemId>, enabledOnly: Boolean): ArrayList<LauncherItem>
    fun findUniqueApp(appKey: AppKey): AppItem?
    fun findAppsByComponent(appKey: AppKey): ArrayList<AppItem>
    fun <T : LauncherItem> canonicalize(item: T): T
    fun rebuild(database: Database, source: ActiveItemSource, authClient: AuthClient, packageRepository: PackageRepository)
    suspend fun <T> withTransaction(reason: Int, block: (Transaction) -> T): T
    fun loadDefaultActivity(): ActivityRow?
    fun invalidateSortCache()
    fun itemMap(): LinkedHashMap<ItemId, LauncherItem>

    /**
     * Start-up check of the cache: when the sorted list and the item map disagree in size, the
     * sorted order is stale and is rebuilt on its next read.
     */
    fun checkE321() {
        // Only the counts are compared: a sorted list of the same size with different items is not
        // caught.
        if (getSortedItems().size != itemMap().size) invalidateSortCache()
    }

    /** Changes made in one transaction; they are written and reported together. */
    interface Transaction {
        fun <T : LauncherItem> canonicalize(item: T): T
        fun addGroup(id: Int): GroupItem
        fun addShortcut(data: ShortcutEntity): ShortcutItem
        fun remove(itemId: ItemId)
        fun addWidget(entity: WidgetEntity): WidgetItem
        /**
         * ProfileSync also calls this with an existing row's id to rewrite that row's flags.
         */
        fun addApp(data: ActivityData): AppItem
    }
}
