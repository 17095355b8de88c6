package app.launcher;

import androidx.core.view.WindowInsetsCompat;

/** Holds the callbacks the home layout hands to its views: layout and inset changes. */
public interface CallbackHost {
    Callbacks getCallbacks();

    interface Callbacks {
        void onLayoutChanged();

        /**
         * Returns the insets to use in place of the ones passed in.
         */
        WindowInsetsCompat transformInsets(WindowInsetsCompat insets);

        void onInsetsChanged();
    }
}
