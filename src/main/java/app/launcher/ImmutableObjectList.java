/*
 * Read-only list over the first size slots of an array, exposing the backing array and its bounds
 * so callers can copy elements in bulk.
 */
package app.launcher;

import com.google.common.base.Preconditions;
import java.util.AbstractList;

/**
 * A {@link ImmutableCollectionBase} backed by a fixed-size array of objects.
 */
public final class ImmutableObjectList extends AbstractList {

    /** Singleton empty instance. */
    public static final ImmutableObjectList EMPTY = new ImmutableObjectList(0, new Object[0]);

    /** Elements of this list. */
    public final transient Object[] elements;

    /** Number of elements stored. */
    public final transient int size;

    public final Object[] internalArray() {
        return this.elements;
    }

    public final boolean isPartialView() {
        return false;
    }

    public final int internalArrayStart() {
        return 0;
    }

    /**
     * Copies the first size elements into dst starting at index 0 and returns the count written;
     * dst must have at least size slots.
     */
    public final int copyIntoArray(Object[] dst) {
        System.arraycopy(this.elements, 0, dst, 0, this.size);
        return this.size;
    }

    public final int internalLength() {
        return this.size;
    }

    @Override
    public final Object get(int index) {
        // Throws IndexOutOfBoundsException for an index below 0 or at least size, even when the
        // array is longer.
        Preconditions.checkElementIndex(index, this.size);
        Object element = this.elements[index];
        // getClass() throws NullPointerException on a null slot, so null elements fail when they
        // are read.
        element.getClass();
        return element;
    }

    @Override
    public final int size() {
        return this.size;
    }

    /**
     * The array reference is stored as given, not copied.
     */
    public ImmutableObjectList(int count, Object[] array) {
        this.elements = array;
        this.size = count;
    }
}
