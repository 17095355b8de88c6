/*
 * One-argument function that ignores its argument and launches a ViewLaunchBlock, built from the
 * stored item and catalog, in the item's own coroutine scope; it returns Unit at once.
 */
package app.launcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
public final class LaunchOnViewAction extends Lambda implements Function1 {
    public final ViewItem item;
    public final EntryCatalog scope;

    public LaunchOnViewAction(ViewItem item, EntryCatalog scope) {
        super(1);
        this.item = item;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object view) {
        ViewItem loader = item;
        CoroutineBuilders.launch(loader.getScope(), null, new ViewLaunchBlock(loader, scope, null), 3);
        return Unit.INSTANCE;
    }
}
