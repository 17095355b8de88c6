/*
 * A coroutine body written as a class. create makes a fresh block with a new completion, invoke
 * builds one and runs it, and invokeSuspend does the work without suspending, so it returns Unit
 * at once.
 */
package app.launcher;

import android.widget.TextView;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** Coroutine block that fades a text view in from transparent. */
public final class FadeInTextBlock extends ContinuationImpl2 implements Function2<Object, Object, Object> {
    public final TextView textView;

    public FadeInTextBlock(TextView textView, Continuation<? super FadeInTextBlock> completion) {
        super(2, (Continuation) completion);
        this.textView = textView;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new FadeInTextBlock(textView, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((FadeInTextBlock) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure handed in as the result before any work.
        kotlin.ResultKt.throwOnFailure(result);
        // No start() is called here, since ViewPropertyAnimator starts the animation by itself on
        // the next frame.
        textView.animate().alpha(1f).setDuration(300L);
        return Unit.INSTANCE;
    }
}
