package app.launcher;

/**
 * Extends {@link kotlin.ranges.ClosedRange}{@code <T>} with {@link #isSorted} predicate.
 */
public interface SortedSequence<T extends Comparable<? super T>> extends kotlin.ranges.ClosedRange<T> {
    boolean isEmpty();

    boolean isSorted();
}
