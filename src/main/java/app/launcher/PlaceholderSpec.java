package app.launcher;

/** The texts of the row a list shows when it is empty. */
public final class PlaceholderSpec {
    public final CharSequence label;
    public final CharSequence description;

    /**
     * Holds the texts as given; neither is checked for null.
     */
    public PlaceholderSpec(CharSequence label, CharSequence description) {
        this.label = label;
        this.description = description;
    }
}
