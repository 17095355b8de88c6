package app.launcher;

/** A settings screen's entry as its host shows it (Kotlin's default-argument constructor form). */
public final class ScreenEntry {
    public final ItemHost host;
    public final Listener listener;
    public final int position;
    public final boolean enabled;

    /**
     * mask is taken only for the default-argument form; no field keeps it.
     */
    public ScreenEntry(ItemHost host, Listener listener, int position, boolean enabled, int mask) {
        this.host = host;
        this.listener = listener;
        this.position = position;
        this.enabled = enabled;
    }

    public interface Listener {
    }
}
