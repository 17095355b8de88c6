// Stands in for play-services-measurement's pause timeout (obfuscated, not served): the owner whose handler runs it
// and the task waiting there now.
package app.launcher;

public class PauseTimeout {
    public final TimeoutOwner owner;
    public Runnable timerTask;

    public PauseTimeout(TimeoutOwner owner) {
        this.owner = owner;
    }
}
