package app.launcher;

/** The timer a list model is built with (ItemListModel); no member of it is called. */
public final class Timer {
    public Timer() {
    }
}
