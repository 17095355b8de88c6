/*
 * Clears the unthemed entries of a theme resource cache through reflection. Each lookup result is
 * cached in static fields, including a failed one. Any missing class, field or array makes the
 * call return without doing anything. Otherwise the LongSparseArray held by the given cache is
 * emptied.
 */
package app.launcher;

import android.util.LongSparseArray;

import java.lang.reflect.Field;

// Empties the unthemed entries of an android.content.res.ThemedResourceCache through reflection;
// the class and field lookups are done only once.
public final class ThemedCacheClearer {

    public static Class<?> themedResourceCacheClass;
    public static Field unthemedEntriesField;

    public static boolean unthemedFieldResolved;
    public static boolean clearPending;

    public static Field cacheEntriesField;
    public static Field unusedField;

    public static boolean classResolved;
    public static boolean resolvedFlag;

    public static void clearUnthemedEntries(Object cache) {
        if (!classResolved) {
            try {
                themedResourceCacheClass = Class.forName("android.content.res.ThemedResourceCache");
            } catch (ClassNotFoundException ignored) {
            }
            // The flag is set even after ClassNotFoundException. A missing class then leaves
            // themedResourceCacheClass null, and every later call returns at the null check.
            classResolved = true;
        }

        Class<?> clazz = themedResourceCacheClass;
        if (clazz == null) {
            return;
        }

        if (!unthemedFieldResolved) {
            try {
                Field field = clazz.getDeclaredField("mUnthemedEntries");
                unthemedEntriesField = field;
                // setAccessible lets field.get read the field whatever its access modifier.
                field.setAccessible(true);
            } catch (NoSuchFieldException ignored) {
            }
            // As with the class, a missing field is remembered as null and is not looked up again.
            unthemedFieldResolved = true;
        }

        Field field = unthemedEntriesField;
        if (field == null) {
            return;
        }

        LongSparseArray array = null;
        try {
            // cache must be an instance of the resolved class, or field.get throws an
            // IllegalArgumentException that is not caught here. An access failure leaves array
            // null, so nothing is cleared.
            array = (LongSparseArray) field.get(cache);
        } catch (IllegalAccessException ignored) {
        }

        if (array != null) {
            LongArrayCleaner.clearArray(array);
        }
    }

    public static final class LongArrayCleaner {

        public static void clearArray(LongSparseArray array) {
            array.clear();
        }
    }
}
