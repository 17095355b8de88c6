package app.launcher

/** The app a popup belongs to: its label and its package and user. */
class Entry(val title: CharSequence, val key: PackageUserKey2)
