// Stands in for firebase-config's ConfigContainer (not served): one stored set of config values, kept as the
// JSON object it was read from.
package com.google.firebase.remoteconfig.internal;

import org.json.JSONObject;

public class ConfigContainer {
    public final JSONObject json;

    public ConfigContainer(JSONObject json) {
        this.json = json;
    }
}
