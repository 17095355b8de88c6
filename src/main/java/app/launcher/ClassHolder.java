/*
 * Holds one shared, mutable static slot for a Class reference.
 */
package app.launcher;

public final class ClassHolder {
    public static Class<?> cachedClass;
}
