package app.launcher;

/** Where a settings screen's entry is shown. */
public interface ItemHost {
}
