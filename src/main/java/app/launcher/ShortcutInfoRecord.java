package app.launcher;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import java.util.Set;

/** A platform shortcut as ProfileRefresher hands it out; ShortcutInfoWrapper adapts a ShortcutInfo to it. */
public interface ShortcutInfoRecord {
    String getId();
    CharSequence getDisabledMessage();
    CharSequence getLongLabel();
    int getRank();
    boolean isDynamic();
    String getDeepLink();
    Intent[] getIntents();
    String getPackage();
    ComponentName getActivity();
    boolean isDeclaredInManifest();
    CharSequence getShortLabel();
    long getLastChangedTimestamp();
    boolean isEnabled();
    Set<String> getCategories();
    boolean isPinned();
    long getUserId();
    Drawable loadIcon(int displayDensity);

    /** The shared body of getDeepLink. */
    final class DeepLinks {
        /**
         * Never instantiated; only the static helper is used.
         */
        private DeepLinks() {
        }

        /** The shortcut's package and id in one string. */
        public static String getDeepLink(ShortcutInfoRecord record) {
            // Package "com.example" and id "compose" give "com.example/compose"; a null part shows
            // as "null".
            return record.getPackage() + "/" + record.getId();
        }
    }
}
