/*
 * Read-only list view over every second slot of a shared array, starting at offset and holding
 * length elements, without copying the array.
 */
package app.launcher;

import com.google.common.base.Preconditions;
import java.util.AbstractList;

public final class OffsetImmutableList extends AbstractList {
    public final transient Object[] elements;
    public final transient int length;
    public final transient int offset;

    public OffsetImmutableList(int offset, int length, Object[] elements) {
        this.elements = elements;
        this.offset = offset;
        this.length = length;
    }

    public final boolean isPartialView() {
        return true;
    }

    @Override
    public final Object get(int index) {
        // An index outside 0 to length-1 throws IndexOutOfBoundsException before the array is
        // read. Example: offset 1, index 2 reads slot 5.
        Preconditions.checkElementIndex(index, this.length);
        // the backing array holds pairs, so every second slot starting at offset
        Object element = this.elements[index + index + this.offset];
        // getClass throws NullPointerException on a null slot, so a null element is never
        // returned.
        element.getClass();
        return element;
    }

    @Override
    public final int size() {
        return this.length;
    }
}
