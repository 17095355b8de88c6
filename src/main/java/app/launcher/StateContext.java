package app.launcher;

/** Gives the activity state that a DeferredTask cancels. */
public interface StateContext {
    ActivityState getActivityState();
}
