package app.launcher;

import kotlin.jvm.functions.Function1;
public final class RequestRunner implements Runnable {
    public final RequestOwner owner;
    public final Function1 block;

    public RequestRunner(RequestOwner owner, RequestQueue.RequestBlock block) {
        this.owner = owner;
        this.block = block;
    }

    @Override
    public final void run() {
        // The block runs only when the owner is ready. Otherwise the run does nothing.
        if (this.owner.isReady()) {
            Continuation2 element;
            Function1 function1 = this.block;
            RequestOwner request = this.owner;
            request.getClass();
            try {
                // A suspend block builds its own continuation. Otherwise EmptyDispatcher runs the
                // block undispatched, and any other dispatcher wraps it in a context continuation.
                if (function1 instanceof SuspendBlock) {
                    element = ((SuspendBlock) function1).create(request);
                } else {
                    TaskDispatcher dispatcher = request.getDispatcher();
                    element = (dispatcher == EmptyDispatcher.INSTANCE)
                            ? new UndispatchedContinuation(request, function1)
                            : new ContextContinuation(request, dispatcher, function1);
                }
                // The continuation is intercepted before resuming, so it starts on the dispatcher
                // chosen above.
                Continuations.resume(Utils.intercepted(element), Unit.INSTANCE, null);
            } catch (Throwable th) {
                // Any failure while starting is reported to the handler with its request.
                FailureHandler.handleException(request, th);
                throw null;
            }
        }
    }
}
