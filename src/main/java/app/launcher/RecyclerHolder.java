/*
 * Final class declaring CursorSource, with no members of its own.
 */
package app.launcher;

public final class RecyclerHolder implements CursorSource {
}
