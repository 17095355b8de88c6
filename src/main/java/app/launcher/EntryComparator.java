/*
 * Orders PrioritizedItems with pinned items first, then by label, then by entry key, so that two
 * items compare equal only when all three match.
 */
package app.launcher;

import java.util.Comparator;

public final class EntryComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        PrioritizedItem firstItem = (PrioritizedItem) first;
        PrioritizedItem secondItem = (PrioritizedItem) second;
        // Negating the comparison puts pinned (true) before unpinned (false).
        int result = -Boolean.compare(firstItem.pinned, secondItem.pinned);
        if (result == 0) {
            // Kotlin's compareValues treats a null label as smaller than any non-null label.
            result = kotlin.comparisons.ComparisonsKt.compareValues(firstItem.label, secondItem.label);
            if (result == 0) {
                return firstItem.entry.key.compareTo(secondItem.entry.key);
            }
        }
        return result;
    }
}
