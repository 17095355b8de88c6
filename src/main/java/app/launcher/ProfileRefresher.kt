package app.launcher

/** The launcher's access to the apps and shortcuts of every profile. */
interface ProfileRefresher {
    /** Re-reads the launcher activities after a profile was added or removed. */
    fun refresh()
}
