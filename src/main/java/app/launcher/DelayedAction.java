package app.launcher;

import kotlin.jvm.internal.Ref;

import okhttp3.internal.concurrent.Task;
import okhttp3.internal.http2.Http2Connection;
import okhttp3.internal.http2.Settings;

public final class DelayedAction extends Task {

    public final Http2Connection connection;
    public final Ref.ObjectRef peerSettings;

    public DelayedAction(String name, Http2Connection connection, Ref.ObjectRef peerSettings) {
        super(name, true);
        this.connection = connection;
        this.peerSettings = peerSettings;
    }

    /**
     * Each call hands the connection's listener the peer settings held in peerSettings before returning -1 (run once).
     */
    @Override
    public final long runOnce() {
        connection.getListener$okhttp().onSettings(connection, (Settings) peerSettings.element);
        return -1L;
    }

}
