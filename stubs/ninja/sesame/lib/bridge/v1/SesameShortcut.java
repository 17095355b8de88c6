// Stand-in for the Sesame bridge library's ninja.sesame.lib.bridge.v1.SesameShortcut (not served by any registry):
// one shortcut the Sesame app hands out, with the members the launcher reads.
package ninja.sesame.lib.bridge.v1;

import java.util.List;

public class SesameShortcut {
    public String id;
    public String componentName;
    public String packageName;
    public List<ShortcutAction> actions;

    public SesameShortcut(String packageName, List<ShortcutAction> actions) {
        this(null, null, packageName, actions);
    }

    public SesameShortcut(String id, String componentName, String packageName, List<ShortcutAction> actions) {
        this.id = id;
        this.componentName = componentName;
        this.packageName = packageName;
        this.actions = actions;
    }
}
