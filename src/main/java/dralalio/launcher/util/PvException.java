package dralalio.launcher.util;

/** A purchase the store refused: its message is the store's error, its details say what was bought. */
public final class PvException extends Exception {
    public final Details details;

    public PvException(String message, Details details) {
        super(message);
        // details is kept apart from the message, which holds the store's error.
        this.details = details;
    }

    public static final class Details {
        private final String summary;

        public Details(String summary) {
            this.summary = summary;
        }

        public String getSummary() {
            return summary;
        }
    }
}
