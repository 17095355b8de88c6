/*
 * Abstract read-only set whose equals and hashCode follow the general Set contract, with a list
 * view of its elements built on first request and cached.
 */
package app.launcher;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public abstract class ImmutableSet extends AbstractSet implements Set {

    public transient List cachedList;

    public List asList() {
        List list = cachedList;
        if (list == null) {
            // The list is built once and then reused; the field is transient, so a deserialized
            // set rebuilds it on its next call.
            cachedList = list = createAsList();
        }
        return list;
    }

    public List createAsList() {
        Object[] elements = toArray();
        int length = elements.length;
        return length == 0 ? ImmutableObjectList.EMPTY : new ImmutableObjectList(length, elements);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof Set) {
            Set<?> other = (Set<?>) obj;
            try {
                // Unequal sizes return false before containsAll runs, and a NullPointerException
                // or ClassCastException from it counts as unequal instead of escaping.
                return size() == other.size() && containsAll(other);
            } catch (NullPointerException | ClassCastException ignored) {
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int h = 0;
        for (Iterator itr = iterator(); itr.hasNext(); ) {
            Object obj = itr.next();
            // A sum of element hashes, with null as 0, does not depend on order, so it matches any
            // other Set holding equal elements.
            h += (obj != null) ? obj.hashCode() : 0;
        }
        return h;
    }
}
