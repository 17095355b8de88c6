package app.launcher

/** An app entry of the home list, known by its package and user; its dot is looked up by [key]. */
interface AppInfo {
    /**
     * The package and user serial that identify this entry and the dot shown for it.
     */
    val key: PackageUserKey
}
