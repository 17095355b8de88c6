/*
 * Adapts a GoogleApiClient.ConnectionCallbacks to the BaseConnectionCallbacks interface the base
 * client expects, forwarding both callbacks unchanged.
 */
package app.launcher;

import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.BaseGmsClient;

/** Hands the base client's connection callbacks on to the API client's ConnectionCallbacks. */
public final class CallbackAdapter implements BaseGmsClient.BaseConnectionCallbacks {
    public final GoogleApiClient.ConnectionCallbacks callbacks;

    public CallbackAdapter(GoogleApiClient.ConnectionCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        // The hint bundle is passed on as received, null included.
        callbacks.onConnected(connectionHint);
    }

    @Override
    public void onConnectionSuspended(int cause) {
        callbacks.onConnectionSuspended(cause);
    }
}
