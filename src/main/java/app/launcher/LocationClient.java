package app.launcher;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.location.LocationRequest;

/**
 * Location API client that can be bound to a launcher activity or to a plain context.
 */
public final class LocationClient extends GoogleApi<Api.ApiOptions.NoOptions> {
    public LocationClient(BaseLauncherActivity activity) {
        super(activity, LocationApiHolder.API, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    public LocationClient(Context context) {
        super(context, LocationApiHolder.API, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    /**
     * Requests a single location fix with the given priority, giving up after 30000. An
     * already-canceled token is rejected with an exception.
     */
    public final TaskImpl getCurrentLocation(int priority, CancelToken cancellationToken) {
        LocationRequest locationRequest = LocationRequest.BV2uAPkm0YmH5o51cuIvA();
        locationRequest.MIjs2risJ1o9SEsA4eIu(priority);
        locationRequest.fkepdM6VmWsttlHSq0tRyfKvhXB4();
        locationRequest.Bqg5qQtw4dW6c939();
        locationRequest.BI9x6Hp0UwE(30000L);
        Object defaults = WorkBuilder.DEFAULTS;
        ClientCollection clientSet = ClientCollections.EMPTY;
        ClientList emptyClients = ClientList.EMPTY;
        WorkBuilder workBuilder = new WorkBuilder(locationRequest, emptyClients, null, false, false, false, null, false, false, null, Long.MAX_VALUE);
        // Only one result is delivered per call.
        workBuilder.singleRequest = true;
        workBuilder.setTimeout(30000L);
        if (cancellationToken != null) {
            Objects2.checkArgument("cancellationToken may not be already canceled", !((TaskImpl) cancellationToken.task).isComplete());
        }
        ApiCall.Builder callBuilder = new ApiCall.Builder<>();
        callBuilder.remoteCall = new CurrentLocationCall(this, workBuilder, cancellationToken);
        callBuilder.methodKey = 2415;
        TaskImpl task = wkKXpdr62wp6r5T5bgGbM(0, callBuilder.build());
        // With a token, the caller gets a TaskSource task built on that token, and the call's
        // outcome is forwarded into it.
        if (cancellationToken == null) {
            return task;
        }
        TaskSource taskSource = new TaskSource<>(cancellationToken);
        task.continueWith(new ForwardResultContinuation(taskSource));
        return taskSource.task;
    }
}
