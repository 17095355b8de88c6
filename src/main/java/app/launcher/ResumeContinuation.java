/*
 * Continuation for a suspended FeedRepository.load call. When resumed, it records the result,
 * marks itself as resuming and passes itself back into load on the stored repository.
 */
package app.launcher;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
public final class ResumeContinuation extends ContinuationImpl {
    public FeedRepository scope;
    public int label;
    public Object result;
    public final FeedRepository repository;

    public ResumeContinuation(FeedRepository repository, Continuation<? super ResumeContinuation> continuation) {
        super((Continuation) continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the call as a resumption
        this.label |= 0x80000000;
        return repository.load(this);
    }
}
