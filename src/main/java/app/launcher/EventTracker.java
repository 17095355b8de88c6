/*
 * Records why and when a tracked item was removed, storing a URI-style reason and a wall-clock
 * time in the host's status-bar notification state. trackEvent writes both values, while
 * hasSession and isSessionExpired read the stored time back.
 */
package app.launcher;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

public final class EventTracker {
    public final TrackingHost host;

    public EventTracker(TrackingHost host) {
        this.host = host;
    }

    public final void trackEvent(Bundle extras, String source) {
        this.host.getSessionState().refresh();
        // Nothing is recorded while a session is active; refresh runs first so this check sees
        // current state.
        if (!this.host.isSessionActive()) {
            // With no extras the source is dropped, so nothing is written.
            if (extras.isEmpty()) {
                source = null;
            } else {
                if (source.isEmpty()) {
                    // For example, extras {a=1} with source "" yield "auto?a=1".
                    source = "auto";
                }
                Uri.Builder builder = new Uri.Builder();
                builder.path(source);
                for (String key : extras.keySet()) {
                    builder.appendQueryParameter(key, extras.getString(key));
                }
                source = builder.build().toString();
            }
            if (!TextUtils.isEmpty(source)) {
                this.host.getStatusBarNotification().removeReason.set(source);
                TimeHolder removeTime = this.host.getStatusBarNotification().removeTime;
                this.host.navigationController.getClass();
                removeTime.set(System.currentTimeMillis());
            }
        }
    }

    public final boolean isSessionExpired() {
        // A stored time of zero or less means nothing was recorded, which never counts as expired.
        if (!hasSession()) {
            return false;
        }
        this.host.navigationController.getClass();
        long now = System.currentTimeMillis();
        long elapsed = now - this.host.getStatusBarNotification().removeTime.get();
        long expiry = this.host.context.getValue(null, SessionKeys.SESSION_EXPIRY);
        return elapsed > expiry;
    }

    public final boolean hasSession() {
        return this.host.getStatusBarNotification().removeTime.get() > 0;
    }
}
