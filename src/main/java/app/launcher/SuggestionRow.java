/*
 * Wraps a SuggestionItem as a ScreenKey row whose id combines TYPE with the row's place in the
 * list.
 */
package app.launcher;

import android.content.Context;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** A search list row of one web suggestion; a tap opens its address. */
public final class SuggestionRow extends ScreenKey {
    /** Suggestion rows have their own id type, numbered by place. */
    public static final int TYPE = 100;
    public final SuggestionItem suggestion;
    private final ItemId id;

    public SuggestionRow(SuggestionItem suggestion, int position) {
        this.suggestion = suggestion;
        // The id depends only on the position, so the same suggestion shown at another place gets
        // a different id.
        this.id = new ItemId(TYPE, position);
    }

    @Override
    public ItemId getId() {
        return id;
    }

    @Override
    public String getLabel() {
        return suggestion.getText();
    }

    @Override
    public void open(Context context) {
        // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity. If no app
        // handles the address, startActivity throws ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(suggestion.getUrl()))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public boolean equals(Object o) {
        // Both the suggestion (its text and address) and the id must match, which keeps equals
        // consistent with hashCode.
        return o instanceof SuggestionRow && ((SuggestionRow) o).suggestion.equals(suggestion)
                && ((SuggestionRow) o).id.equals(id);
    }

    @Override
    public int hashCode() {
        return suggestion.hashCode() * 31 + id.hashCode();
    }
}
