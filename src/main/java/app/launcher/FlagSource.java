/*
 * Reports whether a flag is active and whether it is a fallback.
 */
package app.launcher;

public interface FlagSource {
    boolean isActive();

    boolean isFallback();
}
