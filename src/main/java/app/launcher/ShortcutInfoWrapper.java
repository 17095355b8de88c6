/*
 * Adapts a platform ShortcutInfo to the launcher's ShortcutInfoRecord interface, mostly by passing
 * each getter straight through to the wrapped object. Two collaborators cover the rest. The
 * profile source turns the shortcut's user handle into a serial number, and the profile refresher
 * loads the icon at a requested display density. The deep link is computed by the interface's
 * DeepLinks helper from this wrapper.
 */
package app.launcher;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.graphics.drawable.Drawable;

import dralalio.launcher.shortcut.NougatShortcutOpException;

import java.util.Set;

public final class ShortcutInfoWrapper implements ShortcutInfoRecord {
    public final ShortcutInfo shortcutInfo;
    public final ProfileRefresher iconLoader;
    public final UserProfileSource userManager;

    @Override
    public String getId() {
        return shortcutInfo.getId();
    }

    @Override
    public CharSequence getDisabledMessage() {
        return shortcutInfo.getDisabledMessage();
    }

    @Override
    public CharSequence getLongLabel() {
        return shortcutInfo.getLongLabel();
    }

    @Override
    public int getRank() {
        return shortcutInfo.getRank();
    }

    @Override
    public boolean isDynamic() {
        return shortcutInfo.isDynamic();
    }

    @Override
    public String getDeepLink() {
        // Passes this wrapper to the shared DeepLinks helper on the interface, which works out the
        // link.
        return ShortcutInfoRecord.DeepLinks.getDeepLink(this);
    }

    @Override
    public Intent[] getIntents() {
        return new Intent[0];
    }

    @Override
    public String getPackage() {
        return shortcutInfo.getPackage();
    }

    @Override
    public ComponentName getActivity() {
        return shortcutInfo.getActivity();
    }

    @Override
    public boolean isDeclaredInManifest() {
        return shortcutInfo.isDeclaredInManifest();
    }

    @Override
    public CharSequence getShortLabel() {
        return shortcutInfo.getShortLabel();
    }

    @Override
    public long getLastChangedTimestamp() {
        return shortcutInfo.getLastChangedTimestamp();
    }

    @Override
    public boolean isEnabled() {
        return shortcutInfo.isEnabled();
    }

    @Override
    public Set<String> getCategories() {
        // ShortcutInfo.getCategories may return null; callers get an empty set instead, so they
        // can iterate without checking.
        Set<String> set = shortcutInfo.getCategories();
        if (set == null) {
            return java.util.Collections.emptySet();
        }
        return set;
    }

    @Override
    public boolean isPinned() {
        return shortcutInfo.isPinned();
    }

    public ShortcutInfoWrapper(UserProfileSource userManager, ProfileRefresher iconLoader, ShortcutInfo shortcutInfo) {
        this.userManager = userManager;
        this.iconLoader = iconLoader;
        this.shortcutInfo = shortcutInfo;
    }

    @Override
    public long getUserId() {
        // Returns the serial number that the profile source gives for the shortcut's user handle.
        return this.userManager.getSerialNumber(this.shortcutInfo.getUserHandle());
    }

    @Override
    public Drawable loadIcon(int displayDensity) {
        Drawable drawable;
        try {
            drawable = this.iconLoader.loadIcon(this.shortcutInfo, displayDensity);
        } catch (NougatShortcutOpException e) {
            drawable = null;
        }
        return drawable;
    }
}
