package app.launcher;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import dralalio.launcher.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The icon-pack setting: the chosen pack's package name in the preferences, and the installed packs
 * (apps answering the icon-pack theme intent).
 */
public final class IconPackStore implements PackageNameSource {
    public static final String ACTION_ICON_PACK = "org.adw.launcher.THEMES";
    public static final String KEY_ICON_PACK = "dralalio.launcher.key.ICON_PACK";

    private final Context context;
    private final SharedPreferences preferences;

    public IconPackStore(Context context, SharedPreferences preferences) {
        this.context = context;
        this.preferences = preferences;
    }

    /** Package names of the installed icon packs. */
    public List<String> getInstalledPacks() {
        List<String> packs = new ArrayList<>();
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(new Intent(ACTION_ICON_PACK), 0)) {
            String packageName = info.activityInfo.packageName;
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
            pm.getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        return new AppFilterIconPack(pm, packageName);
    }

    @Override
    public String getCurrentPackage() {
        return preferences.getString(KEY_ICON_PACK, null);
    }

    @Override
    public void setCurrentPackage(String packageName) {
        preferences.edit().putString(KEY_ICON_PACK, packageName).apply();
    }
}
