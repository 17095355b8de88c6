/*
 * Rebuilds the stored app and shortcut entries inside one profile transaction, optionally
 * restoring custom icon ids from usage rows saved for the current package name. execute first
 * loads those saved rows, but only in the two restore modes. It then maps launcher activities by
 * component and user serial and walks app and shortcut entries, adjusting icon ids, flags and
 * timestamps before adding each one to the transaction. Afterwards, replace-and-restore mode
 * writes synced pairs, and every mode except ONLY_REFRESH deletes the saved rows.
 */
package app.launcher

import android.content.ComponentName
import android.content.pm.LauncherActivityInfo
import dralalio.launcher.savesystem.Database
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemovePackageAction(val mode: RemovePackageAction.RestoreMode, val ioDispatcher: IoDispatcher, val database: Database, val packageRepository: PackageRepository, val settings: Settings2, val profileManager: ProfileManager, val profileRefresher: ProfileRefresher, val iconCacheStore: IconCacheStore, val packageNameSource: PackageNameSource, val iconSyncer: IconSyncer) {

    /**
     * Counts entries that got a non-null icon id, plus the pairs written in replace-and-restore
     * mode; execute never resets it, so repeated calls accumulate.
     */
    var updatedCount = 0

    suspend fun execute(): Int {
        val packageName = packageNameSource.getCurrentPackage()

        profileManager.withTransaction(3) {
            // Stored usage values are only needed when restoring
            val usageMap = HashMap<UsageKey, IconBackupRow>()
            if (mode === RemovePackageAction.RestoreMode.IA_AUTO_REPLACE_AND_RESTORE || mode === RemovePackageAction.RestoreMode.IA_AUTO_RESTORE) {
                val storedUsages = database.channelInfo().getItemsForPackage(packageName)
                for (usage in storedUsages) {
                    usageMap[usage.usageKey] = usage
                }
            }
            val launcherMap = HashMap<ComponentKey, LauncherActivityInfo>()
            for (launcher in profileRefresher.getAllActivities()) {
                launcherMap[ComponentKey(launcher.componentName, settings.serialNumber(launcher.user))] = launcher
            }
            val items = database.appDao().loadAll()
            val updatePolicy = packageRepository.updatePolicy()
            for (item in items) {
                // Apps whose component and user no longer match a launcher activity are skipped
                // and never added to the transaction.
                val launcher = launcherMap[ComponentKey(ComponentName(item.packageName, item.className), item.user)] ?: continue
                // In RESET_ALL_CUSTOM_ICONS the usage map stays empty, so every matched app's icon
                // id becomes null and nothing is counted.
                if (mode !== RemovePackageAction.RestoreMode.ONLY_REFRESH) {
                    // App rows are looked up with second key part 0; shortcuts below use 2.
                    val usage = usageMap[UsageKey(item.id, 0)]
                    val lastUsed = usage?.lastUsed
                    if (item.customIconId != lastUsed) {
                        item.customIconId = lastUsed
                        if (lastUsed != null) {
                            updatedCount++
                        }
                    }
                }
                // Entries with flags below -1 keep their flags even when the policy asks for an
                // update.
                if (updatePolicy.shouldUpdate(launcher, item) && item.flags >= -1) {
                    item.flags = updatePolicy.updatedUsage
                }
                it.addApp(item)
            }
            val profileEntries = database.shortcutDao().loadAll()
            val changeSet = iconCacheStore.changeSet()
            val shortcuts = if (FeatureFlags.autoRemove && profileRefresher.isShortcutManagerAvailable()) {
                profileRefresher.getShortcuts().associateBy { it.id }
            } else {
                emptyMap()
            }
            for (entry in profileEntries) {
                val shortcut = shortcuts[entry.shortcutId]
                val isTypeZero = entry.type == 0
                // When the feature flag is off or the shortcut manager is unavailable, the map is
                // empty, so every type-0 entry gets timestamp 0.
                if (entry.type == 0 && shortcut == null) {
                    entry.timeStamp = 0L
                }
                if (mode !== RemovePackageAction.RestoreMode.ONLY_REFRESH) {
                    val usage = usageMap[UsageKey(entry.id, 2)]
                    val lastUsed = usage?.lastUsed
                    AppLogger.log("${entry}: old=${entry.customIconId} new=${lastUsed}")
                    if (entry.customIconId != lastUsed) {
                        entry.customIconId = lastUsed
                        if (lastUsed != null) {
                            updatedCount++
                        }
                    }
                }
                // Type-0 entries with a live shortcut are updated in the change set, and all other
                // types are removed from it. Every entry is still added to the transaction.
                if (isTypeZero) {
                    if (shortcut != null) {
                        changeSet.update(entry, shortcut)
                    }
                } else {
                    changeSet.remove(entry)
                }
                it.addShortcut(entry)
            }
        }

        val pairs = ArrayList<Pair<String, Long?>>()
        if (mode === RemovePackageAction.RestoreMode.IA_AUTO_REPLACE_AND_RESTORE) {
            val restoredRows = iconSyncer.restoreRows(true)
            val cacheMap = iconSyncer.toMap(restoredRows)
            // Each restored key becomes one pair; for example, three keys add 3 to updatedCount.
            for ((key, value) in cacheMap) {
                pairs.add(Pair(key, value))
            }
            ioDispatcher.writePairs(pairs, append = true)
            updatedCount += cacheMap.size
        }
        // Saved rows are deleted only after the transaction block and the sync step, and the
        // deletion runs on the IO dispatcher.
        if (mode !== RemovePackageAction.RestoreMode.ONLY_REFRESH) {
            withContext(Dispatchers.IO) {
                database.channelInfo().deletePackage(packageName)
            }
        }
        return updatedCount
    }

    enum class RestoreMode {
        IA_AUTO_RESTORE,
        IA_AUTO_REPLACE_AND_RESTORE,
        RESET_ALL_CUSTOM_ICONS,
        ONLY_REFRESH
    }

}
