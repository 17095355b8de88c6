package app.launcher;

/** Starts a message built with a StringBuilder. */
public final class MessageBuilder {
    /**
     * A null start throws NullPointerException.
     */
    public static StringBuilder startWith(String start) {
        return new StringBuilder(start);
    }
}
