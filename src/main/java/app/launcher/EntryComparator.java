package app.launcher;

import java.util.Comparator;

public final class EntryComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        PrioritizedItem prioritizedItem = (PrioritizedItem) obj;
        PrioritizedItem prioritizedItem2 = (PrioritizedItem) obj2;
        // Negated so that pinned (true) sorts before unpinned.
        int compare = -Boolean.compare(prioritizedItem.pinned, prioritizedItem2.pinned);
        if (compare == 0) {
            compare = kotlin.comparisons.ComparisonsKt.compareValues(prioritizedItem.label, prioritizedItem2.label);
            if (compare == 0) {
                return prioritizedItem.entry.key.compareTo(prioritizedItem2.entry.key);
            }
        }
        return compare;
    }
}
