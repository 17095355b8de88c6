// Stand-in for the Sesame bridge library's ninja.sesame.lib.bridge.v1.IntegrationOnComplete (not served by any
// registry): the callback of an integration request; the launcher only keeps a reference to it.
package ninja.sesame.lib.bridge.v1;

public interface IntegrationOnComplete {
}
