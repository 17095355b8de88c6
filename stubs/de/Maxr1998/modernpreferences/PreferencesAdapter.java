// Stand-in for ModernAndroidPreferences' PreferencesAdapter (de.Maxr1998.modernpreferences), which no registry
// serves: only its row holder, which the settings rows' click listeners receive.
package de.Maxr1998.modernpreferences;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class PreferencesAdapter {
    /** One shown settings row. */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
