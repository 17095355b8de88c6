package app.launcher;

/** A plan as the sheet shows it: its price, and the plan it is compared with (null for none). */
public final class ItemBinding {
    public final PriceInfo current;
    public final PriceInfo previous;
    /** What the plan's own button does (DispatchClickListener's default case); null when it has none. */
    public QuickReply quickReply;

    /**
     * previous may be null; quickReply is set after construction, not here.
     */
    public ItemBinding(PriceInfo current, PriceInfo previous) {
        this.current = current;
        this.previous = previous;
    }

    public static final class QuickReply {
        public final kotlin.jvm.functions.Function0<kotlin.Unit> keyboard;

        public QuickReply(kotlin.jvm.functions.Function0<kotlin.Unit> keyboard) {
            this.keyboard = keyboard;
        }
    }
}
