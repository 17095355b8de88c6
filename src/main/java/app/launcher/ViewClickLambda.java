/*
 * One-argument Kotlin function that ignores its argument, clears the captured SharedPrefsStore and
 * returns Unit, for use as a Function1 callback.
 */
package app.launcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
public final class ViewClickLambda extends Lambda implements Function1 {
    public final SharedPrefsStore store;

    public ViewClickLambda(SharedPrefsStore sharedPrefsStore) {
        super(1);
        this.store = sharedPrefsStore;
    }

    @Override
    public final Object invoke(Object obj) {
        this.store.clear();
        return Unit.INSTANCE;
    }
}
