// Stand-in for ModernAndroidPreferences' EditTextPreference (de.Maxr1998.modernpreferences), which no registry
// serves: its key, the SharedPreferences it saves to, the text last entered, and the rebind request after a save.
package de.Maxr1998.modernpreferences.preferences;

import android.content.SharedPreferences;

public class EditTextPreference {
    private final String key;
    private SharedPreferences prefs;
    private CharSequence currentInput;

    public EditTextPreference(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public SharedPreferences getPrefs() {
        return prefs;
    }

    public void setCurrentInput(CharSequence currentInput) {
        this.currentInput = currentInput;
    }

    /** Asks the list showing this preference to draw it again; the stand-in is shown in no list. */
    public void requestRebind() {
    }
}
