package app.launcher

/** One version's changelog item: its title, picture and large-icon image, as the notification shows it. */
data class ChangelogEntry(
    val version: String,
    val titleRes: Int,
    val iconRes: Int,
    val imageUrl: String?,
)
