package app.launcher;

/** A tile's icon, given by its drawable resource; {@code tint} is null for the text colour. */
public final class HeaderItem {
    public final int iconRes;
    /**
     * Boxed Integer, so null can mean no tint, which a plain int could not.
     */
    public final Integer tint;

    public HeaderItem(int iconRes, Integer tint) {
        this.iconRes = iconRes;
        this.tint = tint;
    }
}
