package app.launcher

/** Reply text typed but not sent, kept for the next time a reply opens. */
class DraftStore {
    /**
     * key names the app the text belongs to; text may be null.
     */
    class Draft(val key: PackageUserKey2, val time: Long, val text: CharSequence?)

    var draft: Draft? = null
}
