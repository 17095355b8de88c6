/*
 * Drains the stored heartbeats into a compact string. Under the holder's lock it takes the entries
 * from the store and resets it, then builds
 * {"heartbeats":[{"agent":…,"dates":[…]},…],"version":"2"}. The JSON text is gzipped, and the gzip
 * output is Base64-encoded URL-safe with no padding or line breaks, then returned as a string.
 */
package app.launcher;

import android.util.Base64;
import android.util.Base64OutputStream;

import com.google.firebase.heartbeatinfo.HeartBeatResult;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HeartbeatPayloadCallable implements Callable {
    public final HeartbeatHolder holder;

    public HeartbeatPayloadCallable(HeartbeatHolder heartbeatHolder) {
        this.holder = heartbeatHolder;
    }

    @Override
    public final Object call() throws IOException, JSONException {
        HeartbeatHolder heartbeatHolder = this.holder;
        // takeEntries and reset run under the holder's monitor, so another call through this class
        // cannot run between them and read the same entries.
        synchronized (heartbeatHolder) {
            HeartbeatStore store = heartbeatHolder.provider.get();
            ArrayList entries = store.takeEntries();
            store.reset();
            JSONArray heartbeatArray = new JSONArray();
            // An empty store still yields a payload, with an empty heartbeats array.
            for (int i = 0; i < entries.size(); i++) {
                HeartBeatResult heartbeatEntry = (HeartBeatResult) entries.get(i);
                JSONObject entryObject = new JSONObject();
                entryObject.put("agent", heartbeatEntry.getUserAgent());
                entryObject.put("dates", new JSONArray(heartbeatEntry.getUsedDates()));
                heartbeatArray.put(entryObject);
            }
            JSONObject payload = new JSONObject();
            payload.put("heartbeats", heartbeatArray);
            payload.put("version", "2");
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // Bytes flow from gzip into Base64 into the buffer; URL_SAFE uses - and _ instead of +
            // and /, and NO_PADDING drops trailing = signs.
            Base64OutputStream base64OutputStream = new Base64OutputStream(byteArrayOutputStream, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            try {
                GZIPOutputStream gzipStream = new GZIPOutputStream(base64OutputStream);
                try {
                    gzipStream.write(payload.toString().getBytes("UTF-8"));
                } catch (Throwable th) {
                    try {
                        gzipStream.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                    throw th;
                }
                // Closing gzip writes its trailer through the Base64 stream, which then must be
                // closed so its last partial group reaches the buffer before it is read.
                gzipStream.close();
            } catch (Throwable th) {
                try {
                    base64OutputStream.close();
                } catch (Throwable th2) {
                    th.addSuppressed(th2);
                }
                throw th;
            }
            base64OutputStream.close();
            // The buffer holds only Base64 characters, so reading it as UTF-8 loses nothing.
            return byteArrayOutputStream.toString("UTF-8");
        }
    }
}
