// Stands in for firebase-common's DefaultHeartBeatController (its heartbeat storage provider is private there):
// the controller whose lock HeartbeatPayloadCallable takes and whose provider hands out the heartbeat storage.
package app.launcher;

import com.google.firebase.inject.Provider;

public class HeartbeatHolder {
    public final Provider<HeartbeatStore> provider;

    public HeartbeatHolder(Provider<HeartbeatStore> provider) {
        this.provider = provider;
    }
}
