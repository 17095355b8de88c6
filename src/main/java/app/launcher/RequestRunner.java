/*
 * Runnable that tries to claim a select clause and, on success, starts the given suspending block
 * as a coroutine whose completion is the select builder. The coroutine is then resumed through its
 * interceptor.
 */
package app.launcher;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.internal.DispatchedContinuationKt;
import kotlinx.coroutines.selects.SelectBuilderImpl;

public final class RequestRunner implements Runnable {
    public final SelectBuilderImpl owner;
    public final Function1 block;

    public RequestRunner(SelectBuilderImpl owner, Function1 block) {
        this.owner = owner;
        this.block = block;
    }

    @Override
    public final void run() {
        // If another clause already won the select, the block is never started.
        if (this.owner.trySelect()) {
            Continuation continuation;
            Function1 function1 = this.block;
            SelectBuilderImpl request = this.owner;
            request.getClass();
            try {
                // Compiled suspend lambdas build their continuation directly, and other functions
                // go through createCoroutineUnintercepted.
                if (function1 instanceof BaseContinuationImpl) {
                    continuation = ((BaseContinuationImpl) function1).create(request);
                } else {
                    continuation = IntrinsicsKt.createCoroutineUnintercepted(function1, request);
                }
                DispatchedContinuationKt.resumeCancellableWith(IntrinsicsKt.intercepted(continuation), Unit.INSTANCE, null);
            } catch (Throwable failure) {
                // The failure is delivered to the select as a failed result before being rethrown.
                // A checked throwable is rethrown wrapped in a RuntimeException.
                request.resumeWith(ResultKt.createFailure(failure));
                if (failure instanceof Error) throw (Error) failure;
                throw failure instanceof RuntimeException ? (RuntimeException) failure : new RuntimeException(failure);
            }
        }
    }
}
