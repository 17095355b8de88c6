package common

import android.content.SharedPreferences

/** The preferences that hold the version whose changelog was last shown. */
class VersionPrefs(val preferences: SharedPreferences)
