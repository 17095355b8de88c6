package app.launcher;

import android.widget.TextView;

/** A row's state description: the text that accessibility services read as the row's state. */
public final class IconInfo {
    private final TextView view;
    public CharSequence text;

    public IconInfo(TextView view) {
        this.view = view;
    }

    /** Shows the current text as the row's state description. */
    public void refresh() {
        // setStateDescription is an API 30 call; a null text removes the description.
        view.setStateDescription(text);
    }
}
