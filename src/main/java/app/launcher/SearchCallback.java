package app.launcher;

/** Told when the search field's query changes; returns true when it handled the query. */
public interface SearchCallback {
    boolean onSearchQuery(ChipItem item, CharSequence query);
}
