// Stand-in for the Sesame bridge library's ninja.sesame.lib.bridge.v1.SesameInitOnComplete (not served by any
// registry): told when the connection to the Sesame app is made or lost.
package ninja.sesame.lib.bridge.v1;

public interface SesameInitOnComplete {
    void onConnect();

    void onDisconnect();
}
