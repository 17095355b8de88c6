package app.launcher;

import android.view.View;

/** What a long press on a choice tile does. */
public interface LongClickHandler extends View.OnLongClickListener {
}
