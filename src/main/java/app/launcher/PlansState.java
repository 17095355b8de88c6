package app.launcher;

import android.content.Context;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/** Whether the plan sheet lists every plan or only the subscription; a change re-binds the sheet. */
public final class PlansState {
    public final Context context;
    public final BasePlanSheet sheet;
    public boolean showAllPlans;

    public PlansState(BasePlanSheet sheet) {
        this.sheet = sheet;
        this.context = sheet.context;
    }

    public void refresh() {
        sheet.refresh();
    }

    /**
     * Waits for the store's next paid purchase on the flow (bought on this sheet or anywhere else), then logs the event
     * name and closes the sheet as bought. The Java form of a suspend function: SuspendContinuation is its frame and
     * re-enters here, with null for name and flow (the frame holds them), when the purchase arrives.
     */
    public static Object collect(PlansState state, String name, Flow<String> flow, Continuation<? super Unit> completion) {
        SuspendContinuation frame;
        // A frame with the top label bit set is this function being resumed; the bit is cleared
        // before the label is read.
        if (completion instanceof SuspendContinuation && (((SuspendContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (SuspendContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            // Otherwise this is a fresh call, and it gets a new frame wrapping the caller's
            // continuation.
            frame = new SuspendContinuation(state, (Continuation) completion);
        }
        Object result = frame.result;
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // State, name and flow are saved in the frame, because they come back null on
                // resume.
                frame.job = state;
                frame.name = name;
                frame.flow = flow;
                frame.label = 1;
                // Waits for the flow's first value; the value itself is not used.
                result = FlowKt.first(flow, frame);
                if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    // When suspended, returns the marker; the call comes back later with label 1.
                    return result;
                }
                break;
            case 1:
                state = frame.job;
                name = frame.name;
                // Rethrows if the wait ended in failure, so nothing is logged and the sheet stays
                // open.
                ResultKt.throwOnFailure(result);
                break;
            default:
                // Any other label means the frame was resumed out of order.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // Reached both directly and after a resume, with state and name restored in either case.
        PreferenceHost.Navigator.openFragment(state.context, name);
        ((PurchasePlanSheet) state.sheet).purchaseCallbacks.onPurchased();
        return Unit.INSTANCE;
    }
}
