// Stands in for firebase-config's FirebaseRemoteConfigException (not served): a Remote Config failure with its cause.
package com.google.firebase.remoteconfig;

import com.google.firebase.FirebaseException;

public class FirebaseRemoteConfigException extends FirebaseException {
    public FirebaseRemoteConfigException(String message, Throwable cause) {
        super(message, cause);
    }
}
