/*
 * Callback interface whose only method receives another Listener as its argument.
 */
package app.launcher;

public interface Listener {
    void accept(Listener listener);
}
