// Stands in for firebase-config's FirebaseRemoteConfigClientException (not served): a failure on the client's side,
// such as a missing installation ID or token, or a fetch that could not reach the server.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigClientException extends FirebaseRemoteConfigException {
    public FirebaseRemoteConfigClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
