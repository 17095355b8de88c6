// Stands in for play-services-measurement's worker (obfuscated, not served): refresh() checks that the caller runs
// on the worker's thread, as the service's stored values are only touched there.
package app.launcher;

public class SessionState {
    public final Thread thread;

    public SessionState(Thread thread) {
        this.thread = thread;
    }

    public void refresh() {
        if (Thread.currentThread() != thread) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}
