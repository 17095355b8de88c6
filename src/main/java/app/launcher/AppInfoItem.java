package app.launcher;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import java.util.Set;

/**
 * Record built from package data, holding only title, package, version, update time and flags;
 * most ShortcutRecord getters throw UnsupportedOperationException, so callers may use only
 * getTitle, getLabel, getPackageName, getLastUpdateTime, getVersionCode and isRemovable.
 */
public final class AppInfoItem implements ShortcutRecord {

    public final String title;
    public final long lastUpdateTime;
    public final String packageName;
    public final long versionCode;
    public final int flags;

    /**
     * Values are stored as given; nothing here checks for null or negative numbers.
     */
    public AppInfoItem(String title, long lastUpdateTime, String packageName, long versionCode, int flags) {
        this.title = title;
        this.lastUpdateTime = lastUpdateTime;
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.flags = flags;
    }

    @Override
    public Drawable getIcon(int iconDpi) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public CharSequence getSubtitle() {
        throw new UnsupportedOperationException();
    }

    @Override
    public CharSequence getDescription() {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getPriority() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isHidden() {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getLabel() {
        // Delegates to the interface default, which may call getters that throw here.
        return ShortcutRecord.DefaultImpls.getLabel(this);
    }

    @Override
    public Intent[] getIntents() {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public ComponentName getComponent() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isSystemApp() {
        throw new UnsupportedOperationException();
    }

    @Override
    public CharSequence getSummary() {
        throw new UnsupportedOperationException();
    }

    @Override
    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    @Override
    public boolean isEnabled() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Set<String> getCategories() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isRemovable() {
        // True only when bit value 2 is set in flags; other bits are ignored, e.g. flags 3 gives
        // true and flags 1 gives false.
        return (flags & 2) == 2;
    }

    @Override
    public long getVersionCode() {
        return versionCode;
    }
}
