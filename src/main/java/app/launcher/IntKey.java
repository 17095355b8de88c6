/*
 * Sort key holding one int and ordering keys by it in ascending order. Comparing it with any other
 * SortKey type throws IllegalArgumentException.
 */
package app.launcher;

public class IntKey extends SortKey {
    public final int index;

    public IntKey(int index) {
        this.index = index;
    }

    @Override
    public int compareTo(SortKey other) {
        if (!(other instanceof IntKey)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        // Ordered by index.
        return Integer.compare(
                this.index,
                ((IntKey) other).index);
    }
}
