/*
 * Resolves a ProfileSync and ProfileStore from owner, then calls syncProfiles.
 */
package app.launcher

internal suspend fun launcherSyncCoroutine(owner: ActionHolder) {
    resolve<ProfileSync>(owner).syncProfiles(
        resolve<ProfileStore>(owner)
    )
}
