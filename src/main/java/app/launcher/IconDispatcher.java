/*
 * Coroutine dispatcher that sends every block to the shared default scheduler, tagged with the
 * blocking task context, so it runs as blocking work. One shared instance is exposed for use.
 */
package app.launcher;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.scheduling.DefaultScheduler;
import kotlinx.coroutines.scheduling.TaskContext;
import kotlinx.coroutines.scheduling.TasksKt;

public final class IconDispatcher extends CoroutineDispatcher {
    public static final IconDispatcher instance = new IconDispatcher();

    @Override
    public final void dispatch(CoroutineContext coroutineContext, Runnable block) {
        DefaultScheduler scheduler = DefaultScheduler.INSTANCE;
        // BlockingContext is the same task tagging used for IO work.
        TaskContext options = TasksKt.BlockingContext;
        scheduler.dispatchWithContext$kotlinx_coroutines_core(block, options, false);
    }
}
