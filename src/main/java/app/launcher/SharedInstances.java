/*
 * Holds a single SharedState, created at class initialization and reached through a static field.
 */
package app.launcher;

public final class SharedInstances {

    public static final SharedState state = new SharedState();
}
