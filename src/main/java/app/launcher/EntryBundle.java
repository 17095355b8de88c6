package app.launcher;

/** The entry bundle, built by EntryBundleFactory over the entry type. */
public final class EntryBundle {
    private final ActionContext.EntryType entryType;

    public EntryBundle(ActionContext.EntryType entryType) {
        // Stored as given, without a null check.
        this.entryType = entryType;
    }
}
