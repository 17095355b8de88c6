/*
 * A subclass builds its own Screen into a parent builder, can list child screens and names its
 * parent by key, which defaults to the root. The main constructor copies the five shared services
 * from a Builder into final fields; the key-only constructor sets them all to null. Factory
 * bundles nine app services for building the screens.
 */
package app.launcher;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.List;

/** A settings screen: it builds its rows into its parent's screen. */
public abstract class PreferenceScreen {
    public final String key;
    /**
     * Holds the builder's context, or null for a sub-screen.
     */
    public final Context channelInfo;
    public final SharedPreferences preferences;
    public final BottomSheetController sheets;
    public final PurchaseRepository theme;
    public final PreferenceHost preferenceHost;

    /**
     * Copies each shared service once; the fields are final, so a screen keeps the services it was
     * built with.
     */
    protected PreferenceScreen(Builder builder, String key) {
        this.key = key;
        this.channelInfo = builder.context;
        this.preferences = builder.preferences;
        this.sheets = builder.sheets;
        this.theme = builder.purchases;
        this.preferenceHost = builder.preferenceHost;
    }

    /** A sub-screen: it reads what it shows from its own source. */
    protected PreferenceScreen(String key) {
        // All five shared fields stay null here, so a sub-screen that reads them from this base
        // gets null.
        this.key = key;
        this.channelInfo = null;
        this.preferences = null;
        this.sheets = null;
        this.theme = null;
        this.preferenceHost = null;
    }

    /**
     * Receives the parent's builder to add rows to and returns the resulting Screen.
     */
    public abstract Screen buildScreen(BaseLauncherActivity activity, Screen.Builder parent);

    /**
     * The default entry passes 0, true and 4 to ScreenEntry; a subclass overrides this to get a
     * different entry.
     */
    public ScreenEntry createItem(ItemHost host, ScreenEntry.Listener listener) {
        return new ScreenEntry(host, listener, 0, true, 4);
    }

    /**
     * There are no child screens by default, and the list from Collections.emptyList is immutable.
     */
    public List<PreferenceScreen> getScreens() {
        return Collections.emptyList();
    }

    /**
     * A screen sits under the root key unless a subclass returns another parent key.
     */
    public String getParentKey() {
        return "KEY_SCREEN_ROOT";
    }

    /** What every settings screen reads. */
    public static final class Builder {
        public final Context context;
        public final SharedPreferences preferences;
        public final BottomSheetController sheets;
        public final PurchaseRepository purchases;
        public final PreferenceHost preferenceHost;

        public Builder(Context context, SharedPreferences preferences, BottomSheetController sheets,
                       PurchaseRepository purchases, PreferenceHost preferenceHost) {
            this.context = context;
            this.preferences = preferences;
            this.sheets = sheets;
            this.purchases = purchases;
            this.preferenceHost = preferenceHost;
        }
    }

    /** What SettingsBinding builds for the settings screens from nine services of the app. */
    public static final class Factory {
        private final Context context;
        private final SharedPreferences preferences;
        private final SettingsReader settingsReader;
        private final BottomSheetController sheets;
        private final RemoteConfig remoteConfig;
        private final AnalyticsHost analyticsHost;
        private final PurchaseManager purchaseManager;
        private final PreferenceHost preferenceHost;
        private final kotlinx.coroutines.CoroutineScope scope;

        /**
         * Keeps each of the nine services as given, without null checks.
         */
        public Factory(Context context, SharedPreferences preferences, SettingsReader settingsReader,
                       BottomSheetController sheets, RemoteConfig remoteConfig, AnalyticsHost analyticsHost,
                       PurchaseManager purchaseManager, PreferenceHost preferenceHost, kotlinx.coroutines.CoroutineScope scope) {
            this.context = context;
            this.preferences = preferences;
            this.settingsReader = settingsReader;
            this.sheets = sheets;
            this.remoteConfig = remoteConfig;
            this.analyticsHost = analyticsHost;
            this.purchaseManager = purchaseManager;
            this.preferenceHost = preferenceHost;
            this.scope = scope;
        }
    }

    /** The settings entry that ThemeController receives from ProviderModuleFactory; no member of it is called. */
    public static final class Entry {
        public Entry() {
        }
    }
}
