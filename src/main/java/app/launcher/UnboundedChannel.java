/*
 * A coroutine channel with no buffer: reporting the buffer as both always empty and always full
 * means no element is ever stored, so a send completes only by handing off to a waiting receiver.
 */
package app.launcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.channels.AbstractChannel;
public final class UnboundedChannel<E> extends AbstractChannel<E> {
    @Override
    public final boolean isBufferAlwaysEmpty() {
        return true;
    }

    @Override
    public final boolean isBufferEmpty() {
        return true;
    }

    @Override
    public final boolean isBufferAlwaysFull() {
        return true;
    }

    @Override
    public final boolean isBufferFull() {
        return true;
    }

    public UnboundedChannel(Function1<? super E, Unit> onUndeliveredElement) {
        // The base channel calls this function with elements that were sent but never delivered.
        super(onUndeliveredElement);
    }
}
