/*
 * Singleton StateSource whose getState returns the tagged value of the status bar notification's
 * current snapshot.
 */
package app.launcher;

import java.util.List;

public final class StateProvider implements StateSource {
    public static final StateProvider INSTANCE = new StateProvider();

    @Override
    public final Object getState() {
        List sessions = Sessions.getSessions;
        SaveUiSnapshot saveUi = AppContainer.statusBarNotification.getState();
        return saveUi.getTagged();
    }
}
