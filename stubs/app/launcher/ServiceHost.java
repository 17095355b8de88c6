// Stands in for the play-services-measurement service host (obfuscated, not served) that its
// components register with and report their initialization to.
package app.launcher;

public class ServiceHost {
    public int componentCount;
    public int initializedCount;

    public void onComponentInitialized() {
        initializedCount++;
    }
}
