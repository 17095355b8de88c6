/*
 * An interface over the Sesame bridge library: queries come back as its SearchResults, optionally
 * narrowed by a ResultFilter, and its SesameShortcut values are turned into the launcher's
 * CachedShortcut or ShortcutInfoWrapper.
 */
package app.launcher;

import android.content.ComponentName;
import android.content.Intent;

import java.util.List;

import kotlinx.coroutines.flow.SharedFlow;
import ninja.sesame.lib.bridge.v1.ResultFilter;
import ninja.sesame.lib.bridge.v1.SearchResults;
import ninja.sesame.lib.bridge.v1.SesameShortcut;

/** What the launcher asks of the Sesame integration: its search, recent shortcuts and on/off state. */
public interface IntegrationApi {
    Intent getAppConfigIntent(PackageUserKey2 key);

    List<SesameShortcut> getRecentAppShortcuts();

    /**
     * A raw SharedFlow, so the event type is not fixed here.
     */
    SharedFlow getEventFlow();

    /**
     * Unlike getOrCreateShortcut, this conversion also needs a ProfileRefresher.
     */
    ShortcutInfoWrapper toShortcutItem(ProfileRefresher refresher, SesameShortcut shortcut);

    boolean isSesameEnabled();

    SearchResults search(String query);

    SearchResults search(String query, ResultFilter filter);

    List<CachedShortcut> getRecentShortcuts();

    CachedShortcut getOrCreateShortcut(SesameShortcut shortcut);

    List<Integer> getRecentAppIds();

    List<CachedShortcut> getShortcutsForComponent(ComponentName component);

    boolean isIntegrationEnabled();

    boolean trySetEnabled(boolean enabled);
}
