package dralalio.launcher.util;

/** Thrown when a switch meets a value none of its cases handles. */
public final class SwitchCaseException extends RuntimeException {
    public SwitchCaseException(Object value) {
        // The value's string form goes into the message; null prints as "null".
        super("Unhandled case: " + value);
    }
}
