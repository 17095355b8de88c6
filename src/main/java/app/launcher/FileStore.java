package app.launcher;

import android.content.Context;

/** The shortcut file store, built by ContextAwareFactory over the app context. */
public final class FileStore {
    private final Context context;

    public FileStore(Context context) {
        this.context = context;
    }
}
