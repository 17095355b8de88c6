/*
 * Lists six work states; isTerminal is true only for SUCCEEDED, FAILED and CANCELLED.
 */
package app.launcher;

public enum WorkState {
    ENQUEUED,
    RUNNING,
    SUCCEEDED,
    FAILED,
    BLOCKED,
    CANCELLED;

    WorkState() {
    }

    public final boolean isTerminal() {
        return (this == SUCCEEDED) || (this == FAILED) || (this == CANCELLED);
    }
}
