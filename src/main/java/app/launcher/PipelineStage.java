package app.launcher;

import kotlin.coroutines.Continuation;
/**
 * Pipeline step that executes a block under an {@link ActivityHost}.
 */
public final class PipelineStage extends DialogModel {
    public final BinaryFunction<PipelineStage, ActivityHost, DialogParams<? extends DialogModel>> function;

    public PipelineStage(BinaryFunction<? super PipelineStage, ? super ActivityHost, ? extends DialogParams<? extends DialogModel>> function) {
        this.function = (BinaryFunction<PipelineStage, ActivityHost, DialogParams<? extends DialogModel>>) function;
    }

    @Override
    public final Object build(ActivityHost host, Continuation<? super DialogParams<? extends DialogModel>> continuation) {
        return this.function.invoke(this, host);
    }
}
