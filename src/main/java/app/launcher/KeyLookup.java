/*
 * Declares a single lookup from a string key to an untyped value.
 */
package app.launcher;

public interface KeyLookup {
    Object lookup(String key);
}
