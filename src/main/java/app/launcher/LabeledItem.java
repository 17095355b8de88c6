package app.launcher;

/**
 * Declares an abstract item exposing a key, a label and a value as strings.
 */
public abstract class LabeledItem {
    public abstract String getKey();

    public abstract String getLabel();

    public abstract String getValue();
}
