package app.launcher;

import android.content.SharedPreferences;

/** The items the user marked as favorites, kept in the shared preferences. */
public final class FavoritesRepository {
    public final SharedPreferences prefs;

    public FavoritesRepository(SharedPreferences prefs) {
        // The same preferences file the favorites are read from and written to.
        this.prefs = prefs;
    }
}
