/*
 * Syncs items through the loader state's clock, using its context and app list controller.
 */
package app.launcher

internal suspend fun syncData(syncer: LoaderState) {
    syncer.clock.syncItems(syncer.actionContext, syncer.appListController)
}
