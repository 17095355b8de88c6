package app.launcher;

/**
 * A single shared instance serves as the dispatcher.
 */
public final class IconDispatcher extends CoroutineDispatcher {
    public static final IconDispatcher instance = new IconDispatcher();

    @Override
    public final void dispatch(CoroutineContext coroutineContext, Runnable block) {
        Scheduler scheduler = Platform.scheduler;
        Options options = Threads.defaultOptions;
        // Every block goes to the status bar notification scheduler with the default thread
        // options, whatever the context.
        scheduler.statusBarNotification.schedule(block, options, false);
    }
}
