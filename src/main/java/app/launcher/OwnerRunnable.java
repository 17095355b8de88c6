package app.launcher;

import com.google.android.gms.tasks.OnCanceledListener;

/**
 * Tells a TaskCallback's cancel listener (kind 5), while it is still set, that its task was
 * canceled.
 */
public final class OwnerRunnable implements Runnable {
    public final int kind;
    public final TaskCallback owner;

    public OwnerRunnable(int kind, TaskCallback owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        // The listener is read and called under the owner's lock, so a clear made under the same
        // lock cannot interleave.
        synchronized (owner.lock) {
            OnCanceledListener listener = (OnCanceledListener) owner.result;
            // A listener that has already been cleared is skipped.
            if (listener != null) {
                listener.onCanceled();
            }
        }
    }
}
