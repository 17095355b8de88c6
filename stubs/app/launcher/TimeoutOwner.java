// Stands in for play-services-measurement's component base (obfuscated, not served) shared by the owners that the
// merged pause runnable PauseTimeoutRunnable is built for.
package app.launcher;

public abstract class TimeoutOwner {
}
