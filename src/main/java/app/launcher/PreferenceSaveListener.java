/*
 * Dialog click handler that copies an EditText's text into an EditTextPreference, saves it as a
 * string under the preference's key, and then asks the preference to rebind.
 */
package app.launcher;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.Editable;
import android.widget.EditText;

import de.Maxr1998.modernpreferences.preferences.EditTextPreference;

public final class PreferenceSaveListener implements DialogInterface.OnClickListener {
    public final EditText input;
    public final EditTextPreference preference;

    public PreferenceSaveListener(EditText input, EditTextPreference preference) {
        super();
        this.input = input;
        this.preference = preference;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The handler does not check which button was pressed. With null text nothing is stored;
        // with null prefs the current input changes but nothing is persisted. The rebind at the
        // end happens in every case.
        Editable text = input.getText();
        if (text != null) {
            preference.setCurrentInput(text);
            String valueString = text.toString();
            SharedPreferences prefs = preference.getPrefs();
            if (prefs != null) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString(preference.getKey(), valueString);
                // apply writes in the background and reports no failure back.
                editor.apply();
            }
        }

        preference.requestRebind();
    }
}
