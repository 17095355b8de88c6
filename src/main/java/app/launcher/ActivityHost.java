package app.launcher;

import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import android.app.Activity;

/**
 * The activity as dialogs see it: where sheets are attached, the keyboard, and the dialog shown now.
 */
public interface ActivityHost {
    Activity getActivity();

    InputMethodManager getInputMethodManager();

    /**
     * The dialog shown now, which is whatever setCurrentCallbacks last stored.
     */
    DialogParams<? extends DialogModel> getCurrentCallbacks();

    void setCurrentCallbacks(DialogParams<? extends DialogModel> dialog);

    /** The screen this activity shows; a dialog model whose target differs belongs to another activity. */
    LaunchTarget currentTarget();

    /** The content root that sheets are added to. */
    default ViewGroup rootView() {
        // android.R.id.content is the frame holding the activity's layout, so sheets added here
        // draw over it.
        return getActivity().findViewById(android.R.id.content);
    }
}
