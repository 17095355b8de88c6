package app.launcher;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import android.os.Message;


/**
 * Message 1 checks Google Play services against the version this library requires and, when the
 * user can resolve the problem, shows the library's error notification.
 */
@SuppressLint("HandlerLeak")
public final class PlayServicesErrorHandler extends Handler {
    public final GoogleApiAvailability manager;
    public final Context appContext;

    public PlayServicesErrorHandler(GoogleApiAvailability manager, Context context) {
        // Uses the creating thread's looper, or the main looper if that thread has none.
        super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper());
        this.manager = manager;
        // Keeps the application context, so the handler holds no activity.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public final void handleMessage(Message message) {
        // Messages other than 1 are ignored.
        switch (message.what) {
            // Checks that Google Play services are available and, when the user can fix it, shows a prompt.
            case 1:
                // Checks against the minimum services version that this client library requires.
                int status = this.manager.isGooglePlayServicesAvailable(this.appContext, GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE);
                this.manager.getClass();
                // Only these status codes lead to a prompt
                boolean resolvable = status == ConnectionResult.SERVICE_MISSING || status == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED
                        || status == ConnectionResult.SERVICE_DISABLED || status == ConnectionResult.SERVICE_INVALID;
                if (resolvable) {
                    // The library builds the prompt's pending intent itself (tracking id "n").
                    this.manager.showErrorNotification(this.appContext, status);
                    // Returns after notifying; other statuses, SUCCESS included, fall through to
                    // default and do nothing.
                    return;
                }
            default:
        }
    }
}
