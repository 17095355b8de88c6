package app.launcher;

import android.view.View;

public final class ViewAttachAction extends FunctionBase implements UnaryFunction {
    public final BaseLauncherActivity scope;
    public final ReloadManager callback;

    public ViewAttachAction(BaseLauncherActivity scope, ReloadManager callback) {
        super(1);
        this.scope = scope;
        this.callback = callback;
    }

    @Override
    public final Object apply(Object obj) {
        View view = (View) obj;
        // The view argument is unused. Each call starts a fresh ReloadTask in the scope tied to
        // the activity.
        CoroutineStarter.start(LifecycleScopes.scopeOf(this.scope), null, new ReloadTask(this.callback, null), 3);
        return UnitValue.INSTANCE;
    }
}
