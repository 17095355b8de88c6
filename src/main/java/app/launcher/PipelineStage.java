/*
 * Dialog model whose build step calls a stored two-argument function with itself and the host. The
 * continuation is ignored, so the function's result is returned directly.
 */
package app.launcher;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
/**
 * Pipeline step that executes a block under an {@link ActivityHost}.
 */
public final class PipelineStage extends DialogModel {
    public final Function2<PipelineStage, ActivityHost, DialogParams<? extends DialogModel>> function;

    public PipelineStage(Function2<? super PipelineStage, ? super ActivityHost, ? extends DialogParams<? extends DialogModel>> function) {
        this.function = (Function2<PipelineStage, ActivityHost, DialogParams<? extends DialogModel>>) function;
    }

    @Override
    public final Object build(ActivityHost host, Continuation<? super DialogParams<? extends DialogModel>> continuation) {
        return this.function.invoke(this, host);
    }
}
