/*
 * Generic source that yields a value of type T from get.
 */
package app.launcher;

public interface ValueProvider<T> {
    T get();
}
