package app.launcher;

import android.content.SharedPreferences;

/** Where the shop's servers are: the setting PURCHASE_PRO_API_URL names the pro-licence checkout server. */
public final class ShopCatalog {
    public static final String KEY_PURCHASE_PRO_API_URL = "dralalio.launcher.key.PURCHASE_PRO_API_URL";
    public final SharedPreferences preferences;

    public ShopCatalog(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public String purchaseProApiUrl() {
        // Null when the setting has never been stored; there is no default URL.
        return preferences.getString(KEY_PURCHASE_PRO_API_URL, null);
    }
}
