package app.launcher;

/**
 * Which screen the home list shows. Each ScreenController is keyed by one; AppListController
 * publishes the current one in liveState.
 */
public enum ScreenState {
    /**
     * valueOf and name() depend on these names, so renaming one changes them.
     */
    HOME,
    SEARCH,
    HIDDEN_APPS
}
