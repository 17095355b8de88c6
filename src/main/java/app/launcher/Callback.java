/*
 * Declares a single callback that takes nothing, returns nothing and runs on demand.
 */
package app.launcher;

public interface Callback {
    void run();
}
