package app.launcher;

import android.content.Context;

/** Gives the context that a shortcut is resolved in (resolveAppShortcut). */
public interface ContextProvider {
    Context provideContext();
}
