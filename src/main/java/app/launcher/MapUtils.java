/*
 * Static helpers for protobuf-lite MapFieldLite values: one requires a map to be empty, the other
 * merges one map into another, copying first when the target is not mutable.
 */
package app.launcher;

import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.Map;

public final class MapUtils {
    public static final void requireEmpty(Object mapObj, Object unused) {
        MapFieldLite map = (MapFieldLite) mapObj;
        MapEntryLite other = (MapEntryLite) unused;
        // An empty map returns at once; a non-empty one reads its first entry and then throws
        // null, which raises NullPointerException.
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

    public static final MapFieldLite mergeMaps(Object leftObj, Object rightObj) {
        MapFieldLite left = (MapFieldLite) leftObj;
        AbstractMap right = (MapFieldLite) rightObj;
        // An empty right returns left itself. Otherwise putAll lets right win on shared keys: left
        // {a=1} and right {a=2, b=3} give {a=2, b=3}.
        if (!right.isEmpty()) {
            AbstractMap mutableLeft = left;
            // An immutable left is never written; its mutable copy receives the entries and is
            // returned instead.
            if (!left.isMutable()) {
                mutableLeft = left.mutableCopy();
            }
            if (!right.isEmpty()) {
                ((MapFieldLite) mutableLeft).putAll(right);
            }
            left = (MapFieldLite) mutableLeft;
        }
        return left;
    }
}
