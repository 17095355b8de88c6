package app.launcher;

/** The defaults PaddingTopModifier is made with. */
public final class PaddingTopDefaults {
    /**
     * The one shared instance; the class holds no state.
     */
    public static final PaddingTopDefaults instance = new PaddingTopDefaults();
}
