package app.launcher;

/**
 * Extends {@link BaseSequence}{@code <T>} with {@link #isSorted} predicate.
 */
public interface SortedSequence<T extends Comparable<? super T>> extends BaseSequence<T> {
    boolean isEmpty();

    boolean isSorted();
}
