package app.launcher;

import android.content.Intent;

import ninja.sesame.lib.bridge.v1.SesameShortcut;

/** Starts what a Sesame shortcut points at. */
public interface LaunchHandler {
    /**
     * Two ways in: a Sesame shortcut object, or a plain Intent.
     */
    void launchShortcut(SesameShortcut shortcut);

    void launchIntent(Intent intent);
}
