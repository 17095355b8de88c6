// Stands in for the play-services-measurement component base (obfuscated, not served) that keeps
// the service host it belongs to.
package app.launcher;

public abstract class HostComponent {
    public final ServiceHost host;

    public HostComponent(ServiceHost host, int kind) {
        this.host = host;
    }
}
