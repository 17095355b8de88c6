package app.launcher

/**
 * Base of the launcher's sections (screens and the icon-pack section): the permissions a section
 * needs and whether it starts enabled, with hooks for attaching, detaching and losing its view.
 */
abstract class BaseSection(val requiredPermissions: IntArray, val enabledByDefault: Boolean) {
    open fun onAttach() {}

    open fun onDetach() {}

    open fun onViewDestroyed() {}

    /** The launcher's items changed (see FeedRepository). */
    open fun onItemsChanged(result: ActionResult, insert: List<EntryCatalog>, change: List<EntryCatalog>, delete: Collection<EntryCatalog>, noChange: Collection<EntryCatalog>, animate: Boolean) {}

    /**
     * Attaches the section again so it reads its settings anew; with [takeIfApplied] only a section
     * that is on by default is refreshed.
     */
    fun refresh(takeIfApplied: Boolean = false) {
        // With takeIfApplied, a section that is off by default is left as it is.
        if (takeIfApplied && !enabledByDefault) return
        // Detaches before attaching, so the section goes through a full cycle of its hooks.
        onDetach()
        onAttach()
    }
}
