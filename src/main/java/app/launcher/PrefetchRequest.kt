package app.launcher

/** The app whose shortcuts PrefetchAction reads ahead. */
class PrefetchRequest(val packageName: String)
