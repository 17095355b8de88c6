// Stand-in for the Sesame bridge library's ninja.sesame.lib.bridge.v1.ShortcutAction (not served by any registry):
// one action of a Sesame shortcut (its category such as "call" or "open", label and intent).
package ninja.sesame.lib.bridge.v1;

import android.content.Intent;

public class ShortcutAction {
    public String category;
    public String label;
    public Intent intent;

    public ShortcutAction(String category, String label, Intent intent) {
        this.category = category;
        this.label = label;
        this.intent = intent;
    }
}
