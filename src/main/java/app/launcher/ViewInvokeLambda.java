/*
 * One-argument function object that, on each invocation, launches a CollectBlock for the stored
 * collector in the owning activity's lifecycle scope.
 */
package app.launcher;

import android.view.View;

// Launches the collector block in the owner's scope when invoked with a view.
public final class ViewInvokeLambda extends Lambda implements Function1 {
        public final BaseLauncherActivity owner;
        public final MultiSelectFlow<Integer>.Collector collector;

        public ViewInvokeLambda(BaseLauncherActivity launcherActivity, MultiSelectFlow<Integer>.Collector flowCollector) {
            super(1);
            owner = launcherActivity;
            collector = flowCollector;
        }

        @Override
        public Object invoke(Object p1) {
            // The argument is cast to View, which throws ClassCastException for other types, but
            // the view is otherwise unused.
            View view = (View) p1;
            // Each call launches a new coroutine, so repeated invocations start separate
            // collectors.
            CoroutineLauncher.launch(ResultKt.lifecycleScope(owner), null, new CollectBlock(collector, null), 3);
            return Unit.INSTANCE;
        }
    }
