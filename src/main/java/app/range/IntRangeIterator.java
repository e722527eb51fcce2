/*
 * Iterates an int progression from first toward last by step, ending only when the current value
 * equals last exactly, so last must be reachable from first in whole steps.
 */
package app.range;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

public final class IntRangeIterator extends IntIterator {
    public final int step;
    public int next;
    public final int last;
    public boolean hasMore;

    public IntRangeIterator(int first, int last, int step) {
        super();
        int end = last;
        this.step = step;
        this.last = end;
        this.hasMore = step > 0 ? first <= end : first >= end;
        // an empty progression starts at its end, so nextInt() throws right away
        this.next = this.hasMore ? first : end;
    }

    @Override
    public boolean hasNext() {
        return this.hasMore;
    }

    @Override
    public int nextInt() {
        int i = this.next;
        // Example: 1..3 step 1 yields 1, 2, 3; on 3 hasMore turns false, and any further call
        // throws.
        if (i == this.last) {
            if (this.hasMore) {
                this.hasMore = false;
            } else {
                throw new NoSuchElementException();
            }
        } else {
            this.next = this.step + i;
        }
        return i;
    }
}
