package app.launcher

/** An app's package in one user profile (serial number). */
data class AppKey(val name: String, val user: Long) {
    /**
     * Another name for [name]; both give the package.
     */
    val packageName: String get() = name
}
