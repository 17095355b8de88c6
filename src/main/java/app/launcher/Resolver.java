package app.launcher;

/** The resolver that DatabaseHost (DatabaseBinding) and NetworkClient receive; no member of it is called. */
public final class Resolver {
    /**
     * It holds no state, so any instance serves as well as another.
     */
    public Resolver() {
    }
}
