package app.launcher

import android.content.SharedPreferences
import kotlinx.coroutines.CoroutineScope

/** Where a text-input sheet's text goes: the scope its submission runs in and the settings it is saved to. */
class InputHost(@JvmField val scope: CoroutineScope, val preferences: SharedPreferences)
