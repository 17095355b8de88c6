/*
 * Single-method callback interface whose method takes no arguments and returns nothing.
 */
package app.launcher;

public interface CompletionListener {
	void onComplete();
}
