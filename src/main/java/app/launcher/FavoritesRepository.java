package app.launcher;

import android.content.SharedPreferences;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** The items the user marked as favorites, kept in the shared preferences. */
public final class FavoritesRepository {
    public final SharedPreferences prefs;

    public FavoritesRepository(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public boolean isFavorite(String key) {
        return prefs.getStringSet("dralalio.launcher.key.FAVORITES", Collections.emptySet()).contains(key);
    }

    public void setFavorite(String key, boolean favorite) {
        Set<String> favorites = new HashSet<>(prefs.getStringSet("dralalio.launcher.key.FAVORITES", Collections.emptySet()));
        if (favorite) favorites.add(key); else favorites.remove(key);
        prefs.edit().putStringSet("dralalio.launcher.key.FAVORITES", favorites).apply();
    }
}
