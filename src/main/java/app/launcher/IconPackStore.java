package app.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Process;
import android.os.UserManager;

import dralalio.launcher.R;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The icon-pack setting: the chosen pack's package name in the preferences, and the installed packs
 * (apps answering the icon-pack theme intent).
 */
public final class IconPackStore implements PackageNameSource, IoDispatcher {
    /**
     * Apps with an activity answering this action are the installed packs; changing it changes
     * which apps count.
     */
    public static final String ACTION_ICON_PACK = "org.adw.launcher.THEMES";
    /**
     * These keys name stored settings; renaming one loses the values already saved under it.
     */
    public static final String KEY_ICON_PACK = "dralalio.launcher.key.ICON_PACK";
    public static final String KEY_ICON_PACK_UPDATED = "dralalio.launcher.key.ICON_PACK_LAST_UPDATE";
    public static final String KEY_CUSTOM_ICONS = "dralalio.launcher.key.CUSTOM_ICONS";
    /** The pack of notification dots drawn by the launcher itself. */
    public static final String DOTS_PACK = "~dots~";

    /** Hears packages come, change and go, and a pack being picked. */
    public interface Listener {
        void onPackagesChanged(Set<PackageAppInfo> added, Set<PackageAppInfo> updated, Set<PackageAppInfo> removed);

        void onIconPackSelected(IconPack iconPack);
    }

    private final Context context;
    private final SharedPreferences preferences;
    /**
     * Dispatch iterates over a snapshot: a listener added during a dispatch misses that event, and
     * no ConcurrentModificationException can occur.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    /** The packs read so far, by package name. */
    private final Map<String, IconPack> packs = new ConcurrentHashMap<>();
    /** Package installs, updates and removals, registered with the first listener. */
    private final BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onPackageBroadcast(intent);
        }
    };

    public IconPackStore(Context context, SharedPreferences preferences) {
        this.context = context;
        this.preferences = preferences;
    }

    /** Package names of the installed icon packs. */
    public List<String> getInstalledPacks() {
        List<String> packs = new ArrayList<>();
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(new Intent(ACTION_ICON_PACK), 0)) {
            String packageName = info.activityInfo.packageName;
            // A pack with several activities answering the action is listed once, in query order.
            if (!packs.contains(packageName))
                packs.add(packageName);
        }
        return packs;
    }

    /** The label of the chosen pack; "System icons" when none is chosen or it is gone. */
    public CharSequence title() {
        String packageName = getCurrentPackage();
        if (packageName != null) {
            PackageManager pm = context.getPackageManager();
            try {
                // Any failure to find the package falls through to the system-icons label, as a
                // null package does.
                return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0));
            } catch (PackageManager.NameNotFoundException e) {
                // the pack is gone
            }
        }
        return context.getString(R.string.system_icons);
    }

    @Override
    public IconPack findPack(String packageName) {
        if (packageName == null)
            return null;
        PackageManager pm = context.getPackageManager();
        try {
            // This checks installation on every call, cached or not, so a removed pack gives null
            // rather than its cached entry.
            pm.getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        // computeIfAbsent builds one AppFilterIconPack per name, even when callers race.
        return packs.computeIfAbsent(packageName, name -> new AppFilterIconPack(pm, name));
    }

    /** Reads the named packs ahead, so their first icons do not wait for them. */
    @Override
    public void installPacks(List<String> packageNames) {
        for (String packageName : packageNames)
            findPack(packageName);
    }

    /** Stores the custom icons of the current pack as "key=id" entries; [append] keeps those stored before. */
    @Override
    public void writePairs(List<kotlin.Pair<String, Long>> pairs, boolean append) {
        // Entries are unique by whole string, so with append, "a=1" and "a=2" both stay. A null id
        // is written as "a=null".
        Set<String> entries = new LinkedHashSet<>();
        if (append)
            entries.addAll(preferences.getStringSet(KEY_CUSTOM_ICONS, new LinkedHashSet<>()));
        for (kotlin.Pair<String, Long> pair : pairs)
            entries.add(pair.getFirst() + "=" + pair.getSecond());
        // putStringSet replaces the whole stored set; apply writes to disk later.
        preferences.edit().putStringSet(KEY_CUSTOM_ICONS, entries).apply();
    }

    /** Drops the packs read so far; the next icons read them anew. */
    @Override
    public void clear() {
        // Only the cache is dropped; the chosen pack and the stored custom icons stay.
        packs.clear();
    }

    /** The last update time of the chosen pack whose icons were loaded. */
    @Override
    public long getCurrentTimeMillis() {
        // This is 0 when no update time was ever stored.
        return preferences.getLong(KEY_ICON_PACK_UPDATED, 0L);
    }

    @Override
    public void setLastUpdate(long time) {
        preferences.edit().putLong(KEY_ICON_PACK_UPDATED, time).apply();
    }

    public boolean isDotsPackLoaded() {
        // This is true only when the package manager reports an app by this name; the check also
        // caches the pack.
        return findPack(DOTS_PACK) != null;
    }

    /** Adds [listener], ahead of the others when [first]; the first listener starts the package receiver. */
    public void addListener(Listener listener, boolean first) {
        // The receiver is registered only while the list is still empty. Listeners are never
        // removed here, so registration happens once.
        if (listeners.isEmpty()) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_PACKAGE_ADDED);
            filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
            filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
            filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            // Package broadcasts carry a package: URI. A filter without this data scheme would
            // match none of them.
            filter.addDataScheme("package");
            context.registerReceiver(packageReceiver, filter);
        }
        if (first)
            listeners.add(0, listener);
        else
            listeners.add(listener);
    }

    /** Tells the listeners of a package added, updated or removed (an update's removal and re-adding are one update). */
    private void onPackageBroadcast(Intent intent) {
        // A broadcast without a package in its data is ignored.
        String packageName = intent.getData() == null ? null : intent.getData().getSchemeSpecificPart();
        if (packageName == null)
            return;
        // During an update, the system sends REMOVED and ADDED with EXTRA_REPLACING set, then
        // REPLACED.
        boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
        PackageManager pm = context.getPackageManager();
        long user = context.getSystemService(UserManager.class).getSerialNumberForUser(Process.myUserHandle());
        Set<PackageAppInfo> added = new LinkedHashSet<>();
        Set<PackageAppInfo> updated = new LinkedHashSet<>();
        Set<PackageAppInfo> removed = new LinkedHashSet<>();
        switch (intent.getAction()) {
            case Intent.ACTION_PACKAGE_REMOVED:
                // The removal half of an update is skipped, so listeners do not see the app as
                // gone.
                if (replacing)
                    return;
                // The package is already gone, so only a bare ApplicationInfo carrying its name
                // can be built.
                ApplicationInfo gone = new ApplicationInfo();
                gone.packageName = packageName;
                removed.add(new PackageAppInfo(gone, pm, user, user));
                break;
            case Intent.ACTION_PACKAGE_ADDED:
            case Intent.ACTION_PACKAGE_REPLACED:
            case Intent.ACTION_PACKAGE_CHANGED:
                // The re-adding half of an update is skipped too; REPLACED reports the update
                // once.
                if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()) && replacing)
                    return;
                try {
                    PackageAppInfo app = new PackageAppInfo(pm.getApplicationInfo(packageName, 0), pm, user, user);
                    (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()) ? added : updated).add(app);
                } catch (PackageManager.NameNotFoundException e) {
                    // A package gone before this lookup is dropped without telling listeners.
                    return;
                }
                break;
            default:
                return;
        }
        // The cached pack is dropped before listeners run, so a listener calling findPack reads
        // the pack anew.
        packs.remove(packageName);
        for (Listener listener : listeners)
            listener.onPackagesChanged(added, updated, removed);
    }

    @Override
    public String getCurrentPackage() {
        // Null when no pack was ever chosen; title then shows the system icons.
        return preferences.getString(KEY_ICON_PACK, null);
    }

    @Override
    public void setCurrentPackage(String packageName) {
        // apply updates memory at once, so getCurrentPackage returns the new value right away.
        // Putting null removes the key.
        preferences.edit().putString(KEY_ICON_PACK, packageName).apply();
        // A null or uninstalled package is still saved, but no listener hears of it.
        IconPack pack = findPack(packageName);
        if (pack != null)
            for (Listener listener : listeners)
                listener.onIconPackSelected(pack);
    }
}
