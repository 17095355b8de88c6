package app.launcher;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.Map;

public final class MapUtils {
    /**
     * Returns normally only for an empty map; a non-empty map ends in throw null, which raises a
     * NullPointerException. The second argument is only cast.
     */
    public static final void requireEmpty(Object mapObj, Object unused) {
        PersistentMap map = (PersistentMap) mapObj;
        OtherMap other = (OtherMap) unused;
        if (!map.isEmpty()) {
            Iterator iterator = map.entrySet().iterator();
            if (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                entry.getKey();
                entry.getValue();
                throw null;
            }
        }
    }

    /**
     * Returns left itself when right is empty. Otherwise it writes into left, or into a mutable
     * copy if left is not mutable, and returns that map. Keys already present take right's values.
     */
    public static final PersistentMap mergeMaps(Object leftObj, Object rightObj) {
        PersistentMap left = (PersistentMap) leftObj;
        AbstractMap right = (PersistentMap) rightObj;
        if (!right.isEmpty()) {
            AbstractMap mutableLeft = left;
            if (!left.mutable) {
                mutableLeft = left.mutableCopy();
            }
            ((PersistentMap) mutableLeft).prepareForWrite();
            if (!right.isEmpty()) {
                ((PersistentMap) mutableLeft).putAll(right);
            }
            left = (PersistentMap) mutableLeft;
        }
        return left;
    }
}
