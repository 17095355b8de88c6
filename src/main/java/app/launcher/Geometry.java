package app.launcher;

/** The geometry that ServiceGraph receives; no member of it is called. */
public final class Geometry {
    public Geometry() {
    }
}
