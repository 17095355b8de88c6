package app.launcher

import android.content.pm.LauncherActivityInfo

/** Turns launcher activities into App rows. */
class PackageRepository(private val profiles: UserProfileSource) {
    fun converter(): Converter = Converter(profiles)

    class Converter(private val profiles: UserProfileSource) {
        /** A new App row with the given id; a disabled activity gets flag 0x200. */
        fun convert(info: LauncherActivityInfo, id: Int, enabled: Boolean): ActivityRow {
            val row = ActivityRow()
            row.id = id
            row.packageName = info.componentName.packageName
            row.className = info.componentName.className
            row.user = profiles.getSerialNumber(info.user)
            row.flags = if (enabled) 0 else 0x200
            return row
        }
    }
}
