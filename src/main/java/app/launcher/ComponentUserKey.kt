package app.launcher

import android.content.ComponentName
import android.os.UserHandle

/** An activity's component in one user profile (the profile's handle). */
data class ComponentUserKey(val component: ComponentName, val user: UserHandle?)
