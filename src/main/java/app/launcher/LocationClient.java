/*
 * A fused location client that adds a one-shot current-location request. getCurrentLocation builds
 * a request for a single update at the given priority, with zero intervals and a 30-second expiry,
 * and starts it through CurrentLocationCall. With no cancellation token, that call's task is
 * returned directly. With a token, the result is routed through a TaskCompletionSource bound to
 * the token, so cancelling the token also cancels the returned task.
 */
package app.launcher;

import android.content.Context;

import android.location.Location;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class LocationClient extends FusedLocationProviderClient {
    public LocationClient(BaseLauncherActivity activity) {
        super(activity);
    }

    public LocationClient(Context context) {
        super(context);
    }

    public final Task<Location> getCurrentLocation(int priority, CancellationToken cancellationToken) {
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(priority);
        locationRequest.setInterval(0);
        locationRequest.setFastestInterval(0);
        // The request lapses after 30000 ms, which is 30 seconds.
        locationRequest.setExpirationDuration(30000L);
        locationRequest.setNumUpdates(1);
        if (cancellationToken != null) {
            // A token that is already cancelled makes checkArgument throw IllegalArgumentException
            // before any request starts.
            Preconditions.checkArgument(!cancellationToken.isCancellationRequested(), "cancellationToken may not be already canceled");
        }
        Task<Location> task = new CurrentLocationCall(this, locationRequest, cancellationToken).start();
        if (cancellationToken == null) {
            return task;
        }
        TaskCompletionSource<Location> taskSource = new TaskCompletionSource<>(cancellationToken);
        // ForwardResultContinuation receives the raw task's outcome along with the source whose
        // task the caller gets.
        task.continueWith(new ForwardResultContinuation(taskSource));
        return taskSource.getTask();
    }
}
