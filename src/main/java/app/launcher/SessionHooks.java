package app.launcher;

import android.content.Context;

/** Session hooks, built by ContextServiceBinding from the context, the session store and the activity hooks. */
public final class SessionHooks {
    private final Context context;
    private final SessionStore sessionStore;
    private final ActivityHooks activityHooks;

    /**
     * If the context passed is an activity, these hooks keep that activity from being collected
     * while they live.
     */
    public SessionHooks(Context context, SessionStore sessionStore, ActivityHooks activityHooks) {
        this.context = context;
        this.sessionStore = sessionStore;
        this.activityHooks = activityHooks;
    }
}
