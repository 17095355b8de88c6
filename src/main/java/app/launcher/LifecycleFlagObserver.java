/*
 * Mirrors a lifecycle's started state into the owner's isStarted flag. ON_START sets it true,
 * ON_STOP sets it false, and all other events leave it unchanged.
 */
package app.launcher;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleFlagObserver implements LifecycleEventObserver {
    public final ForegroundTracker owner;

    public LifecycleFlagObserver(ForegroundTracker owner) {
        this.owner = owner;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) {
            owner.isStarted = true;
        } else if (event == Lifecycle.Event.ON_STOP) {
            owner.isStarted = false;
        }
    }
}
