/*
 * Filters search suggestions for a cursor-backed adapter. performFiltering runs the adapter's
 * query for the typed text on the Filter's worker thread, and publishResults hands the resulting
 * cursor to the adapter on the UI thread. The callback is cast to SearchSuggestionsAdapter and to
 * CursorAdapter, so it must be both.
 */
package app.launcher;

import android.database.Cursor;
import android.view.View;
import android.widget.Filter;

import androidx.cursoradapter.widget.CursorAdapter;

public final class SuggestionCursorFilter extends Filter {

    public AdapterCallback adapterCallback;


    public SuggestionCursorFilter(AdapterCallback adapterCallback) {
        super();
        this.adapterCallback = adapterCallback;

    }


    @Override
    public final CharSequence convertResultToString(Object resultValue) {
        // Turns a chosen result row into text by delegating to the adapter's convertToString.
        return ((SearchSuggestionsAdapter) adapterCallback).convertToString((Cursor) resultValue);
    }

    @Override
    public final FilterResults performFiltering(CharSequence constraint) {
        SearchSuggestionsAdapter adapter = (SearchSuggestionsAdapter) adapterCallback;
        String query;
        // A null constraint is queried as the empty string.
        if (constraint == null) {
            query = "";
        } else {
            query = constraint.toString();
        }

        Cursor cursor;
        // The query runs only while the anchor and its window are both VISIBLE; otherwise the
        // result is empty.
        if (adapter.anchor.getVisibility() != View.VISIBLE ||
                adapter.anchor.getWindowVisibility() != View.VISIBLE) {
            cursor = null;
        } else {
            try {
                cursor = adapter.runQuery(adapter.queryInput, query);
                if (cursor != null) {
                    // getCount() makes the cursor load its rows
                    cursor.getCount();
                }
            } catch (RuntimeException e) {
                // Any runtime failure in the query yields empty results instead of failing the
                // filter.
                cursor = null;
            }
        }

        FilterResults results = new FilterResults();

        // count mirrors the cursor's row count; with no cursor, both count and values are cleared.
        if (cursor != null) {
            results.count = cursor.getCount();
            results.values = cursor;
        } else {
            results.count = 0;
            results.values = null;
        }

        return results;
    }


    @Override
    public final void publishResults(CharSequence constraint, FilterResults results) {
        Cursor oldCursor = ((CursorAdapter) adapterCallback).getCursor();

        // A null result keeps the current cursor, and the same cursor is not set again.
        // changeCursor closes the cursor it replaces.
        if (results.values != null && results.values != oldCursor) {
            ((SearchSuggestionsAdapter) adapterCallback).changeCursor((Cursor) results.values);
        }
    }


    /**
     * Declares no methods, so every use of the callback goes through casts to concrete adapter
     * types.
     */
    public interface AdapterCallback {
    }

}
