/*
 * Parcelable selection holding a value of type S, with selected ids, id ranges as pairs, a view, a
 * label, a count, an enabled flag and a reset.
 */
package app.launcher;

import android.os.Parcelable;
import android.view.View;

import androidx.core.util.Pair;

import java.util.Collection;

public interface SelectionState<S> extends Parcelable {
    Collection<Pair<Long, Long>> getRanges();

    Collection<Long> getIds();

    View getView();

    void reset();

    boolean isEnabled();

    String getLabel();

    S getValue();

    int getCount();
}
