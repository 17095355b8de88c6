package app.launcher;

/** Gives a text that may change between reads (a notification's sub-text). */
public interface TextProvider {
    /**
     * Read anew each time, since the text may change between reads.
     */
    CharSequence getText();
}
