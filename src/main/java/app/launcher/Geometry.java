package app.launcher;

/** The geometry that MenuController, ServiceGraph (and the item list model) receive; no member of it is called. */
public final class Geometry {
    /**
     * No fields, so instances carry nothing beyond their type.
     */
    public Geometry() {
    }
}
