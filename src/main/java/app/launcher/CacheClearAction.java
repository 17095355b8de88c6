/*
 * Kotlin one-argument callback that ignores its Snapshot argument, clears the stored cache for the
 * stored owner with false, and returns Unit.
 */
package app.launcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
public final class CacheClearAction extends Lambda implements Function1 {
    public final CacheStore cache;
    public final Owner owner;

    public CacheClearAction(CacheStore cache, Owner owner) {
        super(1);
        this.cache = cache;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object arg) {
        // Any non-null argument that is not a Snapshot throws ClassCastException here, before the
        // cache is touched.
        Snapshot snapshot = (Snapshot) arg;
        this.cache.clear(this.owner, false);
        return Unit.INSTANCE;
    }
}
