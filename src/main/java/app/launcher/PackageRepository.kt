package app.launcher

import android.content.pm.LauncherActivityInfo

/** Turns launcher activities into App rows. */
class PackageRepository(private val profiles: UserProfileSource) {
    fun converter(): Converter = Converter(profiles)

    fun updatePolicy(): UpdatePolicy = UpdatePolicy()

    /**
     * A stored App row marked disabled (flag 0x200) whose activity is listed again, enabled and not suspended, is
     * enabled again, unless its profile is in quiet mode (ProfileSync keeps those disabled).
     */
    class UpdatePolicy {
        val updatedUsage = 0

        // All four conditions must hold; the quiet-mode check runs last, since only it fetches
        // UserManager from Koin.
        fun shouldUpdate(info: LauncherActivityInfo, row: ActivityData): Boolean =
            (row.flags and 0x200) != 0 && info.applicationInfo.enabled &&
                (info.applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_SUSPENDED) == 0 &&
                !org.koin.core.context.GlobalContext.get().get<android.os.UserManager>().isQuietModeEnabled(info.user)
    }

    class Converter(private val profiles: UserProfileSource) {
        /** A new App row with the given id; a disabled activity gets flag 0x200. */
        fun convert(info: LauncherActivityInfo, id: Int, enabled: Boolean): ActivityRow {
            val row = ActivityRow()
            row.id = id
            row.packageName = info.componentName.packageName
            row.className = info.componentName.className
            // Rows store the profile's serial number, not its handle.
            row.user = profiles.getSerialNumber(info.user)
            // 0x200 is the disabled bit that UpdatePolicy looks for.
            row.flags = if (enabled) 0 else 0x200
            return row
        }
    }
}
