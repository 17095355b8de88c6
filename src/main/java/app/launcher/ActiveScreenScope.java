package app.launcher;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

/** A screen's own coroutine scope, a child of the shared one (see Scopes.childScope). */
public final class ActiveScreenScope implements CoroutineScope {
    private final CoroutineContext coroutineContext;

    /**
     * The context is kept as given. The Job in it decides when the scope is cancelled.
     */
    public ActiveScreenScope(CoroutineContext coroutineContext) {
        this.coroutineContext = coroutineContext;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return coroutineContext;
    }
}
