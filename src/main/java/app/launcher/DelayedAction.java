package app.launcher;

import kotlin.jvm.internal.Ref;

import okhttp3.internal.concurrent.Task;
import okhttp3.internal.http2.Http2Connection;
import okhttp3.internal.http2.Settings;

public final class DelayedAction extends Task {

    public final Http2Connection managedDots;
    public final Ref.ObjectRef target;

    public DelayedAction(String name, Http2Connection managedDots, Ref.ObjectRef target) {
        super(name, true);
        this.managedDots = managedDots;
        this.target = target;
    }

    /**
     * Each call hands the connection's listener the peer settings held in target before returning -1 (run once).
     */
    @Override
    public final long runOnce() {
        managedDots.getListener$okhttp().onSettings(managedDots, (Settings) target.element);
        return -1L;
    }

}
