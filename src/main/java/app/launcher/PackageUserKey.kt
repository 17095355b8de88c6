package app.launcher

/** A package of one user profile (the profile's serial number). */
data class PackageUserKey(val packageName: String, val user: Long)
