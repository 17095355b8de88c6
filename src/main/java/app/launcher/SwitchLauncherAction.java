package app.launcher;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** The troubleshooting sheet's switch-launcher row: opens the system's choice of home app through the presenter. */
public final class SwitchLauncherAction extends Lambda implements Function1 {
    public final LauncherPromptPresenter host;

    public SwitchLauncherAction(LauncherPromptPresenter host) {
        // The arity 1 matches Function1; invoke casts its one argument to View, so it must be
        // given one.
        super(1);
        this.host = host;
    }

    @Override
    public final Object invoke(Object view) {
        host.openHomeSettings((View) view);
        return kotlin.Unit.INSTANCE;
    }
}
