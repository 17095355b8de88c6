package app.launcher;

/** The row an empty list shows: its action, label and description. */
public final class PlaceholderItem extends ActionState {
    public final ActionContext action;
    public final CharSequence label;
    public final CharSequence description;

    /**
     * Holds the row's action and texts as given; none of them is checked for null.
     */
    public PlaceholderItem(ActionContext action, CharSequence label, CharSequence description) {
        this.action = action;
        this.label = label;
        this.description = description;
    }
}
