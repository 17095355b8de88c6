// Stands in for firebase-config's ConfigFetchHandler (not served): the fetch back-off steps, the metadata client
// that a finished fetch updates, the fetched configs' cache (TaskAwaiter, the first commit's ConfigCacheClient),
// the executor of the fetch's last step, and the fetch itself: the installation ID and token posted to the fetch
// URL it is given, whose JSON answer ("state", "entries") becomes the response.
package com.google.firebase.remoteconfig.internal;

import app.launcher.TaskAwaiter;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigFetchHandler {
    public static final int[] BACKOFF_TIME_DURATIONS_IN_MINUTES = {2, 4, 8, 16, 32, 64, 128, 256};

    public final ConfigMetadataClient frcMetadata;
    public final TaskAwaiter fetchedConfigsCache;
    public final Executor executor;
    public final String fetchUrl;

    public ConfigFetchHandler(ConfigMetadataClient frcMetadata, TaskAwaiter fetchedConfigsCache, Executor executor, String fetchUrl) {
        this.frcMetadata = frcMetadata;
        this.fetchedConfigsCache = fetchedConfigsCache;
        this.executor = executor;
        this.fetchUrl = fetchUrl;
    }

    public FetchResponse fetchFromBackend(String installationId, String installationToken, Date fetchTime)
            throws FirebaseRemoteConfigException {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(fetchUrl).openConnection();
            try {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                connection.setRequestProperty("X-Goog-Firebase-Installations-Auth", installationToken);
                byte[] body = new JSONObject().put("appInstanceId", installationId).toString().getBytes(StandardCharsets.UTF_8);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
                ByteArrayOutputStream answer = new ByteArrayOutputStream();
                try (InputStream in = connection.getInputStream()) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        answer.write(buffer, 0, n);
                    }
                }
                JSONObject json = new JSONObject(answer.toString("UTF-8"));
                if ("NO_CHANGE".equals(json.optString("state"))) {
                    return new FetchResponse(1, null, fetchTime);
                }
                JSONObject entries = json.optJSONObject("entries");
                return new FetchResponse(0, new ConfigContainer(entries != null ? entries : new JSONObject()), fetchTime);
            } finally {
                connection.disconnect();
            }
        } catch (IOException | JSONException e) {
            throw new FirebaseRemoteConfigClientException("The client had an error while calling the backend!", e);
        }
    }

    /** A fetch's outcome: status 0 with freshly fetched configs, 1 when the backend has no updates. */
    public static class FetchResponse {
        public final int status;
        public final ConfigContainer fetchedConfigs;
        public final Date fetchTime;

        public FetchResponse(int status, ConfigContainer fetchedConfigs, Date fetchTime) {
            this.status = status;
            this.fetchedConfigs = fetchedConfigs;
            this.fetchTime = fetchTime;
        }
    }
}
