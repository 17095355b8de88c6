package app.launcher;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** Which page the home screen shows; quick action 18 switches the feed on or off. */
public final class ScreenNavigator {
    public final MutableStateFlow<Boolean> feedShown = StateFlowKt.MutableStateFlow(Boolean.FALSE);

    public final void toggleFeed() {
        // Each call flips the value, so every toggle reaches collectors as a change.
        feedShown.setValue(!feedShown.getValue());
    }
}
