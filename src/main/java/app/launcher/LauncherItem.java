package app.launcher;

import java.util.Comparator;

/**
 * An item of the launcher's lists. Flag bits: 1 allows a swipe toward the start, 2 and 4 each a
 * swipe toward the end.
 */
public abstract class LauncherItem implements EntryCatalog {
    /** Most used first (lower order), then by name. */
    public static final Comparator<LauncherItem> SMART_COMPARATOR = (a, b) -> {
        // Integer.compare avoids the overflow that subtracting two orders could give.
        int byOrder = Integer.compare(a.getOrder(), b.getOrder());
        return byOrder != 0 ? byOrder : compareLabels(a, b);
    };

    /** By name, ignoring case; equal names by id. */
    public static final Comparator<LauncherItem> NAME_COMPARATOR = LauncherItem::compareLabels;

    /**
     * The swipe bits of the class comment; subclasses set them, and 0 allows no swipe.
     */
    protected int flags;

    public int getFlags() {
        return flags;
    }

    public abstract ItemId getId();

    public abstract String getLabel();

    /** The item's place in the smart order; 0 unless the usage ranking set one. */
    public int getOrder() {
        return 0;
    }

    public boolean isEnabled() {
        return true;
    }

    @Override
    public CharSequence getTitle() {
        return getLabel();
    }

    public boolean isVisible() {
        // Visible exactly when enabled, unless a subclass overrides this.
        return isEnabled();
    }

    /** Called before the item is stored in the cache. */
    public void prepare() {
    }

    private static int compareLabels(LauncherItem a, LauncherItem b) {
        // A null label sorts as empty, before any named item.
        String la = a.getLabel() == null ? "" : a.getLabel();
        String lb = b.getLabel() == null ? "" : b.getLabel();
        int byLabel = la.compareToIgnoreCase(lb);
        // Equal names fall back to the id, so items with distinct ids never compare equal and keep
        // one order between sorts.
        return byLabel != 0 ? byLabel : Integer.compare(a.getId().getId(), b.getId().getId());
    }
}
