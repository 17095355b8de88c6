package app.launcher;

/** The resolver that NetworkClient receives; no member of it is called. */
public final class Resolver {
    public Resolver() {
    }
}
