// Stand-in for the Sesame bridge library's ninja.sesame.lib.bridge.v1.SesameFrontend (not served by any registry):
// the launcher's side of the bridge to the Sesame app. It answers from the shortcuts a run or test hands to
// setShortcuts (the Sesame app's index); init connects at once while the Sesame app is installed.
package ninja.sesame.lib.bridge.v1;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;

import java.util.ArrayList;
import java.util.List;

public final class SesameFrontend {
    public static final String SESAME_PACKAGE = "ninja.sesame.app.edge";
    private static final List<SesameShortcut> index = new ArrayList<>();
    private static SesameInitOnComplete connection;

    private SesameFrontend() {
    }

    /** What the Sesame app knows: the shortcuts searched and listed, most recent first. */
    public static synchronized void setShortcuts(List<SesameShortcut> shortcuts) {
        index.clear();
        index.addAll(shortcuts);
    }

    public static synchronized void init(Context context, SesameInitOnComplete callback) {
        try {
            context.getPackageManager().getPackageInfo(SESAME_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        connection = callback;
        callback.onConnect();
    }

    public static synchronized void disconnect(Context context) {
        SesameInitOnComplete old = connection;
        connection = null;
        if (old != null) {
            old.onDisconnect();
        }
    }

    /** True while the launcher is connected to the Sesame app. */
    public static synchronized boolean getIntegrationState(Context context) {
        return connection != null;
    }

    /** The shortcuts whose label holds the query, at most limit of them (0: no limit). */
    public static synchronized SearchResults search(String query, int offset, int limit, boolean includeApps,
            ResultFilter filter, int flags) {
        List<SesameShortcut> found = new ArrayList<>();
        for (SesameShortcut shortcut : index) {
            if (shortcut.actions == null || shortcut.actions.isEmpty()) continue;
            String label = shortcut.actions.get(0).label;
            if (label == null || !label.toLowerCase().contains(query.toLowerCase())) continue;
            if (filter != null && !filter.keep(shortcut)) continue;
            found.add(shortcut);
        }
        int from = Math.min(offset, found.size());
        int to = limit > 0 ? Math.min(found.size(), from + limit) : found.size();
        return new SearchResults(query, new ArrayList<>(found.subList(from, to)));
    }

    public static synchronized List<SesameShortcut> getRecentApps(int limit) {
        List<SesameShortcut> found = new ArrayList<>();
        for (SesameShortcut shortcut : index) {
            if (found.size() < limit && shortcut.componentName != null) found.add(shortcut);
        }
        return found;
    }

    public static synchronized List<SesameShortcut> getRecentAppShortcuts(String packageName, boolean includeDynamic,
            int limit) {
        List<SesameShortcut> found = new ArrayList<>();
        for (SesameShortcut shortcut : index) {
            if (found.size() < limit && (packageName == null || packageName.equals(shortcut.packageName))) {
                found.add(shortcut);
            }
        }
        return found;
    }

    public static synchronized List<SesameShortcut> getRecentComponentShortcuts(ComponentName component,
            boolean includeDynamic, int limit) {
        List<SesameShortcut> found = new ArrayList<>();
        for (SesameShortcut shortcut : index) {
            if (found.size() < limit && component.getPackageName().equals(shortcut.packageName)) found.add(shortcut);
        }
        return found;
    }

    /** The platform shortcut behind a Sesame shortcut; this index holds none. */
    public static ShortcutInfo getShortcutInfo(Context context, SesameShortcut shortcut) {
        return null;
    }

    /** Sesame's settings page for one app's shortcuts. */
    public static Intent createAppConfigIntent(ComponentName component) {
        return new Intent("ninja.sesame.app.action.APP_CONFIG").setPackage(SESAME_PACKAGE)
                .putExtra("component", component.flattenToString());
    }

    /** Runs an action inside the Sesame app; the stand-in runs none, so the caller starts its intent. */
    public static boolean runAction(Context context, ShortcutAction action) {
        return false;
    }

    /** Marks an intent as sent by the launcher for the Sesame app. */
    public static void addPackageAuth(Context context, Intent intent) {
        intent.putExtra("ninja.sesame.lib.bridge.v1.SENDER", context.getPackageName());
    }
}
