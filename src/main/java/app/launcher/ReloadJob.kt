package app.launcher

internal class ReloadJob(
    private val manager: ReloadManager,
    private val activity: BaseLauncherActivity
) {

    suspend operator fun invoke() {
        // Delegates entirely to ReloadManager with this job's manager and activity.
        manager.reload(activity)
    }
}
