package app.launcher;

import android.content.Context;

/** The backup manager, built by ContextModuleFactory from the context, dimensions, settings, navigator and notifier; no member of it is called. */
public final class BackupManager {
    private final Context context;
    private final DimensionsListener dimensionsListener;
    private final Settings2 settings;
    private final Navigator navigator;
    private final Notifier notifier;

    /**
     * All five are only stored; the constructor does no other work.
     */
    public BackupManager(Context context, DimensionsListener dimensionsListener, Settings2 settings, Navigator navigator, Notifier notifier) {
        this.context = context;
        this.dimensionsListener = dimensionsListener;
        this.settings = settings;
        this.navigator = navigator;
        this.notifier = notifier;
    }
}
