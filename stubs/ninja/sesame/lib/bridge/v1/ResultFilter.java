// Stand-in for the Sesame bridge library's ninja.sesame.lib.bridge.v1.ResultFilter (not served by any registry):
// which search results a caller keeps.
package ninja.sesame.lib.bridge.v1;

public interface ResultFilter {
    boolean keep(SesameShortcut shortcut);
}
