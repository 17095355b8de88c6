package app.launcher;

/** Holds one value that FieldAccessorFactory exposes as its own binding. */
public final class FieldHolder {
    public final Object value;

    public FieldHolder(Object value) {
        this.value = value;
    }
}
