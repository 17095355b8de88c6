package app.launcher

/** What the home screen holds for the search field's launches (SearchToolbarController.layoutState). */
class ActionHolder {
    /** What ActionInvokeJob runs. */
    lateinit var contentView: suspend () -> Unit
}
