/*
 * Zero-argument function that does nothing and returns Unit; INSTANCE lets callers share one
 * object.
 */
package app.launcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
public final class UnitThunk extends Lambda implements Function0 {
    public static final UnitThunk INSTANCE = new UnitThunk();

    public UnitThunk() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
