package app.launcher;

/** A key that orders the notification rows of an app's popup (IntKey, OrderedItem). */
public abstract class SortKey implements Comparable<SortKey> {
}
