package app.launcher;

/** The resolver that DatabaseHost receives from DatabaseBinding; no member of it is called. */
public final class Resolver {
    public Resolver() {
    }
}
