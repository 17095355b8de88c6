// Stands in for firebase-config's FirebaseRemoteConfigFetchThrottledException (not served): a fetch refused
// until the throttle ends.
package com.google.firebase.remoteconfig;

import com.google.firebase.FirebaseException;

/**
 * This extends FirebaseException directly, while firebase-config's class extends
 * FirebaseRemoteConfigException.
 */
public class FirebaseRemoteConfigFetchThrottledException extends FirebaseException {
    public final long throttleEndTimeMillis;

    public FirebaseRemoteConfigFetchThrottledException(long throttleEndTimeMillis) {
        super("Fetch was throttled.");
        this.throttleEndTimeMillis = throttleEndTimeMillis;
    }
}
