/*
 * Iterates a long arithmetic progression from start to end by step, ascending for positive steps
 * and descending otherwise.
 */
package app.launcher;

import java.util.NoSuchElementException;
import kotlin.collections.LongIterator;

public final class LongRangeIterator extends LongIterator {
    public final long step;
    public final long end;
    public boolean hasMore;
    public long next;

    public LongRangeIterator(long start, long end, long step) {
        this.step = step;
        this.end = end;
        // An empty range (for example start 5, end 1, step 1) sets hasMore false, and nextLong
        // then throws NoSuchElementException.
        this.hasMore = step > 0 ? start <= end : start >= end;
        this.next = this.hasMore ? start : end;
    }

    @Override
    public boolean hasNext() {
        return this.hasMore;
    }

    @Override
    public long nextLong() {
        long value = this.next;
        // end must be reachable as start plus a whole number of steps: with start 1, end 7, step 3
        // the values are 1, 4, 7, and the value equal to end clears hasMore.
        if (value == this.end) {
            if (!this.hasMore) {
                throw new NoSuchElementException();
            }
            this.hasMore = false;
        } else {
            this.next = this.step + value;
        }
        return value;
    }
}
