/*
 * Declares storage operations for ItemRecord entries: deletes and queries by key, numeric range,
 * id or page, a single fetch by id, and an insert returning a long.
 */
package app.launcher;

import java.util.ArrayList;
import java.util.Collection;

public interface RecordDao {

    /**
     * Holds an immutable pair of string key and value.
     */
    final class KeyValuePair {
        public final String key;
        public final String value;

        public KeyValuePair(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }


    void delete(int from, int to);

    void deleteByKey(String key);

    void deleteByRange(int from, int to, String key);

    void deleteById(long id);


    ArrayList queryByKey(String key);
    ArrayList queryAllByKey(String key);
    ArrayList queryByRange(long start, long end, String key);
    ArrayList queryPage(int limit, int offset);
    ArrayList queryByIds(Collection ids);

    ItemRecord getById(long id);
    long insert(ItemRecord item);
}
