package app.launcher;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * LocationClient's single-fix call through the public FusedLocationProviderClient updates: the first
 * result completes the task and stops the updates; a failed request fails it; after the request's
 * 30000 ms the task completes with null; a cancelled token stops the updates.
 */
public final class CurrentLocationCall extends LocationCallback {
    public final LocationClient client;
    public final LocationRequest request;
    public final CancellationToken cancellationToken;
    public final TaskCompletionSource<Location> source = new TaskCompletionSource<>();

    public CurrentLocationCall(LocationClient client, LocationRequest request, CancellationToken cancellationToken) {
        this.client = client;
        this.request = request;
        this.cancellationToken = cancellationToken;
    }

    public Task<Location> start() {
        // Updates arrive on the main looper, the same thread as the timeout. If a result has
        // already set the task, the failure is ignored.
        client.requestLocationUpdates(request, this, Looper.getMainLooper())
                .addOnFailureListener(source::trySetException);
        if (cancellationToken != null) {
            // Cancelling only stops the updates. The task still completes, with null, when the
            // timeout fires.
            cancellationToken.onCanceledRequested(() -> client.removeLocationUpdates(this));
        }
        // The timeout is not removed after a result; its finish then finds the task already set
        // and does nothing.
        new Handler(Looper.getMainLooper()).postDelayed(() -> finish(null), 30000L);
        return source.getTask();
    }

    @Override
    public void onLocationResult(LocationResult result) {
        // getLastLocation is the newest fix in the batch.
        finish(result.getLastLocation());
    }

    private void finish(Location location) {
        // Only the first of result and timeout sets the task and removes the updates.
        if (source.trySetResult(location)) {
            client.removeLocationUpdates(this);
        }
    }
}
