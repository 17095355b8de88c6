/*
 * Holds the nine collaborators of the sync service. Each of the two public constructors fills only
 * its own subset and passes the rest as null to the private constructor: the first sets the scope
 * and the network client, and the second sets the scope and the seven Android and settings
 * collaborators. Code that reads these fields must therefore expect null wherever the chosen
 * constructor skipped a value.
 */
package app.launcher;

import android.content.Context;
import android.content.SharedPreferences;

import common.AppScope;

import kotlinx.coroutines.CoroutineScope;

/** The sync service, built by DualServiceFactory.SyncServiceFactory and by ServiceBundleFactory. */
public final class SyncService {
    private final CoroutineScope scope;
    private final NetworkClient networkClient;
    private final Context context;
    private final SharedPreferences preferences;
    private final PermissionChecker2 permissionChecker;
    private final Settings2 settings;
    private final CalendarContext calendarContext;
    private final SettingsStore2 settingsStore;
    private final ConfigStore configStore;

    /**
     * The AppScope is stored as the CoroutineScope; the seven local collaborators stay null.
     */
    public SyncService(AppScope scope, NetworkClient networkClient) {
        this(scope, networkClient, null, null, null, null, null, null, null);
    }

    /**
     * networkClient stays null for every instance built this way.
     */
    public SyncService(CoroutineScope scope, Context context, SharedPreferences preferences, PermissionChecker2 permissionChecker,
            Settings2 settings, CalendarContext calendarContext, SettingsStore2 settingsStore, ConfigStore configStore) {
        this(scope, null, context, preferences, permissionChecker, settings, calendarContext, settingsStore, configStore);
    }

    /**
     * This is the only place any field is set, and all fields are final, so a null field stays
     * null.
     */
    private SyncService(CoroutineScope scope, NetworkClient networkClient, Context context, SharedPreferences preferences,
            PermissionChecker2 permissionChecker, Settings2 settings, CalendarContext calendarContext,
            SettingsStore2 settingsStore, ConfigStore configStore) {
        this.scope = scope;
        this.networkClient = networkClient;
        this.context = context;
        this.preferences = preferences;
        this.permissionChecker = permissionChecker;
        this.settings = settings;
        this.calendarContext = calendarContext;
        this.settingsStore = settingsStore;
        this.configStore = configStore;
    }
}
