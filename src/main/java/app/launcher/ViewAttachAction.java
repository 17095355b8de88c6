package app.launcher;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ViewAttachAction extends Lambda implements Function1 {
    public final BaseLauncherActivity scope;
    public final ReloadManager callback;

    public ViewAttachAction(BaseLauncherActivity scope, ReloadManager callback) {
        super(1);
        this.scope = scope;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object arg) {
        View view = (View) arg;
        // The view argument is unused. Each call starts a fresh ReloadJob in the scope tied to
        // the activity.
        CoroutineBuilders.launch(LifecycleOwnerKt.getLifecycleScope(this.scope), null, (s, c) -> new ReloadJob(this.callback, this.scope).invoke((kotlin.coroutines.Continuation) c), 3);
        return Unit.INSTANCE;
    }
}
