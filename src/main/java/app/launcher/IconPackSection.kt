/*
 * Decides when the launcher's icons must be rebuilt, reacting to icon pack, settings, cache,
 * resource and package events. Every rebuild goes through reloadIcons, which clears the refresher
 * and the settings source and then starts the loader for all icons. The constructor registers the
 * section as a listener with several sources and runs the dots pack check once. Package updates
 * and removals are compared with the currently selected package, and some removed packages are
 * passed to the installer on the coroutine scope.
 */
package app.launcher

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * resourceMonitor, settingsStore and feedRepository are not kept as properties; they are used only
 * to register listeners in init.
 */
class IconPackSection(
    val refresher: CacheRegistry,
    val settings: PackageNameSource,
    resourceMonitor: ResourceMonitor,
    val iconPackUpdater: ServiceContainer,
    val remoteConfig: RemoteConfig,
    val iconPackRepository: IconPackStore,
    val iconPackScanner: IconPackStore,
    val iconPackInstaller: IoDispatcher,
    val coroutineScope: CoroutineScope,
    settingsStore: SettingsChanges,
    feedRepository: FeedRepository
) : BaseSection(IntArray(0), false),
    IconPackStore.Listener,
    SettingsChanges.Listener,
    CacheRegistry.Listener,
    ResourceMonitor.Listener {

    init {
        feedRepository.addListener(this)
        iconPackRepository.addListener(this, true)
        settingsStore.addListener(this)
        // This runs during construction, so the delayed dots check can start as soon as the
        // section exists; settings, iconPackRepository and coroutineScope are constructor
        // properties and already assigned here.
        applyDotsPack()
        refresher.addListener(this)
        resourceMonitor.addListener(this)
    }

    override fun onSettingsChanged() {}

    override fun applyDarkModeDependentPacks() {
        // Built-in list is used when no list is configured
        val list = remoteConfig.getStringList("dark_mode_dependent_icon_packs", null) ?: listOf(
            "com.sampledev.pixminimal.iconpack", "com.sampledev.pix.material.you.dark",
            "com.sampledev.pix.material.mono", "iconpack.onsurface.monet",
            "com.demostudio.myd", "com.demostudio.myld"
        )
        // A reload happens only when the current package is in the list; a configured list
        // replaces the built-in one rather than adding to it.
        if (settings.getCurrentPackage() in list) {
            reloadIcons()
        }
    }

    override fun applyWallpaperDependentPacks() {
        // Built-in list is used when no list is configured
        val list = remoteConfig.getStringList("wallpaper_dependent_icon_packs", null) ?: listOf(
            "com.sampledev.pix.material.you.iconpack", "com.sampledev.pix.material.you.dark", "iconpack.onsurface.monet", "iconpack.onsurface.monet.light", "iconpack.onsurface.monet.dark", "exampleauthor.lavien.foryou", "exampleauthor.lavien.foryou.outline",
            "com.demostudio.myd"
        )
        // As with dark mode, a configured list fully replaces the built-in list.
        if (settings.getCurrentPackage() in list) {
            reloadIcons()
        }
    }

    fun onIconsLoaded(
        result: ActionResult,
        added: List<ActionContext>,
        removed: List<ActionContext>,
        updated: Collection<ActionContext>,
        unchanged: Collection<ActionContext>,
        fromCache: Boolean
    ) {

    }

    override fun onPackagesChanged(
        added: Set<PackageAppInfo>,
        updated: Set<PackageAppInfo>,
        removed: Set<PackageAppInfo>
    ) {
        val currentPackage = settings.getCurrentPackage()
        // The loop stops at the first updated entry for the current package, whether or not it
        // reloads, so any later entry for the same package is ignored.
        for (item in updated) {
            if (item is CachedAppInfo && item.appInfo.packageName == currentPackage) {
                val now = settings.getCurrentTimeMillis()
                // Icons reload only when the entry's timestamp is later than the last update stored
                // in settings, and that timestamp becomes the new last-update value.
                if (item.timestamp > now) {
                    settings.setLastUpdate(item.timestamp)
                    reloadIcons()
                }
                break
            }
        }
        if (removed.isNotEmpty()) {
            // Flagged package names are collected first so that one coroutine and one installPacks
            // call cover all of them.
            val itemsToInstall = ArrayList<String>(1)
            for (item in removed) {
                if (item is CachedAppInfo) {
                    // One entry can be both the current pack and flagged, so it can trigger a
                    // reset and an install; reloadIcons can also run again here after the update
                    // loop has reloaded.
                    if (item.appInfo.packageName == currentPackage) {
                        // If the current pack is removed, the selection is reset
                        // to null and icons reload.
                        settings.setCurrentPackage(null)
                        reloadIcons()
                    }
                    // Packages carrying flag 0x20000 are handed to the installer
                    if ((item.flags and 0x20000L) == 0x20000L) {
                        itemsToInstall.add(item.appInfo.packageName)
                    }
                }
            }
            if (itemsToInstall.isNotEmpty()) {
                coroutineScope.launch {
                    iconPackInstaller.installPacks(itemsToInstall)
                }
            }
        }
    }

    fun applyDotsPack() {
        if (settings.getCurrentPackage() == "~dots~" && !iconPackRepository.isDotsPackLoaded()) {
            // Clear the selection if the dots pack is still not loaded after 10 seconds
            coroutineScope.launch {
                delay(10000L)
                // Both conditions are checked again after the delay because the selection or the
                // load state can change in the meantime, so the reset happens only if neither has.
                if (settings.getCurrentPackage() == "~dots~" && !iconPackRepository.isDotsPackLoaded()) {
                    settings.setCurrentPackage(null)
                    reloadIcons()
                }
            }
        }
    }

    fun onResume() {
        // On resume, icons are rebuilt without checking what changed.
        reloadIcons()
    }

    override fun onRefresh() {
        reloadIcons()
    }

    /**
     * Called from listener callbacks and from the delayed coroutine in applyDotsPack, so it may
     * run on the coroutine scope's dispatcher.
     */
    fun reloadIcons() {
        refresher.clear()
        settings.clear()
        iconPackUpdater.startLoader(ContentLoader.Params.ALL_ICONS)
    }

    override fun onIconPackSelected(iconPack: IconPack) {
        // Choosing a pack runs the dots check again, so selecting the dots pack starts a new
        // 10-second timeout.
        applyDotsPack()
        // The custom icons kept for the chosen pack are restored to the stored items.
        coroutineScope.launch { org.koin.core.context.GlobalContext.get().get<RemovePackageAction>().execute() }
    }

}
