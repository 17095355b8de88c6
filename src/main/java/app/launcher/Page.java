package app.launcher;

/**
 * One page of a PageList message.
 */
public final class Page {
}
