/*
 * Adapts package data (title, package name, version code, update time, flag bits) into the
 * ShortcutInfoRecord interface; instances are immutable once built. The few working getters map
 * record properties straight onto these fields, and every other getter throws
 * UnsupportedOperationException.
 */
package app.launcher;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import java.util.Set;

/**
 * Record built from package data, holding only title, package, version, update time and flags;
 * most ShortcutInfoRecord getters throw UnsupportedOperationException, so callers may use only
 * getId, getDeepLink, getPackage, getLastChangedTimestamp, getUserId and isPinned.
 */
public final class AppInfoItem implements ShortcutInfoRecord {

    public final String title;
    public final long lastUpdateTime;
    public final String packageName;
    public final long versionCode;
    public final int flags;

    /**
     * Stores the arguments as given, with no null or range checks; a null title or packageName is
     * passed straight through to getId and getPackage.
     */
    public AppInfoItem(String title, long lastUpdateTime, String packageName, long versionCode, int flags) {
        this.title = title;
        this.lastUpdateTime = lastUpdateTime;
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.flags = flags;
    }

    /**
     * Throws for any iconDpi, since the record carries no icon.
     */
    @Override
    public Drawable loadIcon(int iconDpi) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getId() {
        // The title doubles as the id, so two items with the same title report equal ids.
        return title;
    }

    @Override
    public CharSequence getDisabledMessage() {
        throw new UnsupportedOperationException();
    }

    @Override
    public CharSequence getLongLabel() {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getRank() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isDynamic() {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getDeepLink() {
        // Delegates to the shared DeepLinks helper, passing this record so the link is built from
        // the getters that do work here.
        return ShortcutInfoRecord.DeepLinks.getDeepLink(this);
    }

    @Override
    public Intent[] getIntents() {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getPackage() {
        return packageName;
    }

    @Override
    public ComponentName getActivity() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isDeclaredInManifest() {
        throw new UnsupportedOperationException();
    }

    @Override
    public CharSequence getShortLabel() {
        throw new UnsupportedOperationException();
    }

    @Override
    public long getLastChangedTimestamp() {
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
    public boolean isPinned() {
        // Tests bit value 2 of flags: flags 3 (binary 11) gives true, flags 1 or 4 gives false.
        return (flags & 2) == 2;
    }

    @Override
    public long getUserId() {
        // Returns the stored versionCode as the user id.
        return versionCode;
    }
}
