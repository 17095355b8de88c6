package app.launcher;

/** A plan as the sheet shows it: its price, and the plan it is compared with (null for none). */
public final class ItemBinding {
    public final PriceInfo current;
    public final PriceInfo previous;

    public ItemBinding(PriceInfo current, PriceInfo previous) {
        this.current = current;
        this.previous = previous;
    }
}
