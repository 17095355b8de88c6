package app.launcher;

/**
 * The screen a dialog model belongs to; {@link ActivityHost#currentTarget()} names the one shown.
 */
public interface LaunchTarget {
}
