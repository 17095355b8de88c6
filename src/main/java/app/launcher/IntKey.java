package app.launcher;

public class IntKey extends SortKey {
    public final int index;

    public IntKey(int index) {
        this.index = index;
    }

    @Override
    public int compareTo(SortKey other) {
        // Comparing against any other SortKey type is rejected rather than ordered.
        if (!(other instanceof IntKey)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        // Order follows the category keys of the indexes, not the numeric index values.
        return StringUtils.compare(
                IconCategory.getKey(this.index),
                IconCategory.getKey(((IntKey) other).index));
    }
}
