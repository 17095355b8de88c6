// Stands in for play-services-measurement-api's AppMeasurementSdk (not served): only its event listener
// interface, which EventListenerWrapper forwards to.
package com.google.android.gms.measurement.api;

import android.os.Bundle;

public class AppMeasurementSdk {
    public interface OnEventListener {
        void onEvent(String origin, String name, Bundle params, long timestamp);
    }
}
