/*
 * Enumerates five entry points, with UNKNOWN first at ordinal 0.
 */
package app.launcher;

public enum EntryPoint {
    UNKNOWN,
    BOTTOM_HSI,
    SETTINGS,
    FEATURE_PREVIEW,
    DETAILS
}
