package app.launcher;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
/**
 * Click-style callback that starts the view launch block in the loader's coroutine scope.
 */
public final class LaunchOnViewAction extends Lambda implements Function1 {
    public final FolderContentsLoader item;
    public final ActionContext scope;

    public LaunchOnViewAction(FolderContentsLoader item, ActionContext scope) {
        super(1);
        this.item = item;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object view) {
        FolderContentsLoader loader = item;
        // The trailing 3 is passed through unchanged with the null second argument.
        CoroutineLauncher.launch(loader.scope, null, new ViewLaunchBlock(loader, scope, null), 3);
        return Unit.INSTANCE;
    }
}
