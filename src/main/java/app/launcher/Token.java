package app.launcher;

/** The token that LargeService receives; no member of it is called. */
public final class Token {
    /**
     * No fields or behaviour; any instance serves as well as another.
     */
    public Token() {
    }
}
