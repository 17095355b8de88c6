package app.launcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
/**
 * Channel whose four capability flags all return true. Undelivered elements go to the callback.
 */
public final class UnboundedChannel<E> extends AbstractChannel<E> {
    @Override
    public final boolean isBuffered() {
        return true;
    }

    @Override
    public final boolean isRetryable() {
        return true;
    }

    @Override
    public final boolean isStrict() {
        return true;
    }

    @Override
    public final boolean isUnlimited() {
        return true;
    }

    public UnboundedChannel(Function1<? super E, Unit> onUndeliveredElement) {
        super(onUndeliveredElement);
    }
}
