package app.launcher

import android.os.UserHandle

/** A package of one user profile (the profile's handle). */
data class PackageUserHandle(val packageName: String, val user: UserHandle?)
