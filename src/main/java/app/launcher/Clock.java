package app.launcher;

/** Reads the home list's options for the icon-assistant prompt. */
public final class Clock {
    public HomeView getOptions(AppListController controller) {
        return controller.getOptions();
    }
}
