package app.launcher;

/** The geometry that MenuController (and the item list model) receives; no member of it is called. */
public final class Geometry {
    public Geometry() {
    }
}
