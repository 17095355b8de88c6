package app.launcher;

/** A tile's icon drawn with the sheet's gradient: the {@code index}-th of the sheet's gradient icons. */
public final class GradientIcon {
    public final int iconRes;
    public final int index;
    public final Integer tint;

    /**
     * Values are stored as given; index is not checked against the sheet's icon count.
     */
    public GradientIcon(int iconRes, int index, Integer tint) {
        this.iconRes = iconRes;
        this.index = index;
        this.tint = tint;
    }
}
