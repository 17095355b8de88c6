package app.launcher;

/** A long-press handler for check-box tiles. */
public interface SimpleLongClickHandler extends LongClickHandler {
}
