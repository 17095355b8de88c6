package app.launcher;

import java.util.ArrayDeque;

/** The home list's changes waiting to be applied, first in first out. */
public final class UpdateQueue<T> extends ArrayDeque<T> {
}
