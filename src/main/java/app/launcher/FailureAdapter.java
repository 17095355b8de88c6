/*
 * Bridges two listener types for one connection. When the base client reports onConnectionFailed,
 * the same ConnectionResult goes unchanged to the wrapped API-client listener, so one handler
 * serves both interfaces.
 */
package app.launcher;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.BaseGmsClient;

/** Hands the base client's connection failure on to the API client's OnConnectionFailedListener. */
public final class FailureAdapter implements BaseGmsClient.BaseOnConnectionFailedListener {
    public final GoogleApiClient.OnConnectionFailedListener listener;

    public FailureAdapter(GoogleApiClient.OnConnectionFailedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        listener.onConnectionFailed(result);
    }
}
