/*
 * Continuation that carries a WidgetManager and a set of public fields across suspensions; when
 * resumed it records the result and re-enters loadWidget with itself as the continuation.
 */
package app.launcher;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import android.os.Parcelable;

import dralalio.launcher.widget.WidgetManager;

public final class WidgetLoadContinuation extends ContinuationImpl {
    public Parcelable savedState;
    public WidgetManager.LayoutSpec layoutSpec;
    public Object result;
    public int stateIndex;
    public int pendingFlags;
    public Object savedResult;
    public boolean cancelled;
    public int resumeFlags;
    public Object lastValue;
    public WidgetManager widgetSource;
    public final WidgetManager manager;

    public WidgetLoadContinuation(WidgetManager widgetManager, Continuation<? super WidgetLoadContinuation> continuation) {
        super((Continuation) continuation);
        this.manager = widgetManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // ORing in Integer.MIN_VALUE sets the sign bit to mark a resumption while keeping any
        // lower bits already set; the other loadWidget arguments are passed as null and false.
        this.resumeFlags |= Integer.MIN_VALUE;
        return this.manager.loadWidget(null, null, null, false, null, this);
    }
}
