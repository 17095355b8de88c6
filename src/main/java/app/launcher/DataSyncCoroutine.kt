package app.launcher

/**
 * Delegates item syncing to the clock, passing the action context and app list controller.
 */
private suspend fun syncData(syncer: SyncManager) {
    syncer.clock.syncItems(syncer.actionContext, syncer.appListController)
}
