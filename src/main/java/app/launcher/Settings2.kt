package app.launcher

/** The launcher's current user profile. */
class Settings2(private val profiles: UserProfileSource) {
    /** Serial number of the profile the launcher runs in. */
    fun currentProfile(): Long = profiles.getMySerialNumber()

    /** Serial number of a profile. */
    fun serialNumber(user: android.os.UserHandle): Long = profiles.getSerialNumber(user)

    /**
     * Read again on every access rather than cached.
     */
    val userKey: Long get() = currentProfile()
}
