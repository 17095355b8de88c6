package app.launcher;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

/**
 * The base of the launcher's entries. Every entry of one kind shares its {@link EntryType}, which
 * the item holders take from Koin.
 */
public abstract class ActionContext {
    public PackageUserHandle profile;
    public UsageKey usageKey;
    /** The entry's label as lists and popups show it. */
    public CharSequence title;
    public String section;
    public int flags;
    public boolean lockable;
    public EntryType entryType;

    /**
     * Leaves every field at null, zero or false until it is set.
     */
    protected ActionContext() {
    }

    /** An entry of a package and profile, its usage key, title, section letter, flags and whether it can be locked. */
    protected ActionContext(PackageUserHandle profile, UsageKey usageKey, String title, String section, int flags,
            boolean lockable, EntryType entryType) {
        this.profile = profile;
        this.usageKey = usageKey;
        // The parameter is a String, but the field holds any CharSequence.
        this.title = title;
        this.section = section;
        this.flags = flags;
        this.lockable = lockable;
        this.entryType = entryType;
    }

    public abstract Drawable getIcon(Context context);

    public CharSequence getTitle() {
        return title;
    }

    /**
     * Context and scope come from the shared entry type, so these throw NullPointerException while
     * entryType is null.
     */
    public Context getContext() {
        return entryType.context;
    }

    public kotlinx.coroutines.CoroutineScope getScope() {
        return entryType.coroutineScope;
    }

    public boolean isLockable() {
        return lockable;
    }

    /** Starts the entry from a tap on its view. */
    public abstract void invoke(LauncherComponent launcher, View view, ActionState state, Bundle extras);

    /** What the entries of one kind share; one instance serves them all. */
    public static final class EntryType {
        public final android.content.Context context;
        public final kotlinx.coroutines.CoroutineScope coroutineScope;

        /**
         * Shared by reference, so every entry of a kind sees the same context and scope.
         */
        public EntryType(android.content.Context context, kotlinx.coroutines.CoroutineScope coroutineScope) {
            this.context = context;
            this.coroutineScope = coroutineScope;
        }
    }
}
