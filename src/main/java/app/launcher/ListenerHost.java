package app.launcher;

import java.util.concurrent.CopyOnWriteArrayList;

/** The home list's screen listeners, told when the screen shown changes. */
public final class ListenerHost {
    /**
     * Copy-on-write, so listeners can be added or removed while others are being told.
     */
    public final CopyOnWriteArrayList<AppListController.StateListener> listeners = new CopyOnWriteArrayList<>();
}
