/*
 * Fills a list with rows from the searchable's suggestion content provider. runQuery builds a
 * content URI from the provider's authority, its optional path and the query, then queries the
 * resolver of the anchor view's context. newView makes a plain TextView for each row, and bindView
 * puts the row's first text column into it.
 */
package app.launcher;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;

/** appcompat's search suggestions adapter (SuggestionsAdapter, not public): rows from the searchable's suggestion provider. */
public class SearchSuggestionsAdapter extends CursorAdapter implements SuggestionCursorFilter.AdapterCallback {
    /** The search view; suggestions are queried only while it is shown. */
    public final View anchor;
    public final SearchableInfo queryInput;

    public SearchSuggestionsAdapter(Context context, View anchor, SearchableInfo queryInput) {
        // Starts with no cursor and flag 0, so it neither requeries nor registers a content
        // observer on its own.
        super(context, null, 0);
        this.anchor = anchor;
        this.queryInput = queryInput;
    }

    /** Asks the searchable's suggestion provider for at most 50 rows matching the query. */
    public Cursor runQuery(SearchableInfo searchable, String query) {
        String authority = searchable == null ? null : searchable.getSuggestAuthority();
        // With no provider authority there are no suggestions, and null is returned; a null
        // searchable gives the same result.
        if (authority == null) return null;
        Uri.Builder uri = new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority(authority).query("").fragment("");
        if (searchable.getSuggestPath() != null) uri.appendEncodedPath(searchable.getSuggestPath());
        uri.appendPath(SearchManager.SUGGEST_URI_PATH_QUERY);
        String selection = searchable.getSuggestSelection();
        String[] selectionArgs = null;
        // With a selection, the query becomes its argument. Without one, the query is added as the
        // last path segment, for example .../search_suggest_query/cat.
        if (selection != null) selectionArgs = new String[] {query};
        else uri.appendPath(query);
        uri.appendQueryParameter("limit", "50");
        return anchor.getContext().getContentResolver().query(uri.build(), null, selection, selectionArgs, null);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return new TextView(context);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // getColumnIndex returns -1 when the cursor lacks that column, and the row is then shown
        // empty instead of throwing.
        int column = cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1);
        ((TextView) view).setText(column < 0 ? null : cursor.getString(column));
    }
}
