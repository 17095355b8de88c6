// Stand-in for the Sesame bridge library's ninja.sesame.lib.bridge.v1.SearchResults (not served by any registry):
// the shortcuts a search found, best first.
package ninja.sesame.lib.bridge.v1;

import java.util.List;

public class SearchResults {
    public final String query;
    public final List<SesameShortcut> shortcuts;

    public SearchResults(String query, List<SesameShortcut> shortcuts) {
        this.query = query;
        this.shortcuts = shortcuts;
    }
}
