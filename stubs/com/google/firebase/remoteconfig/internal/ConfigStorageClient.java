// Stands in for firebase-config's ConfigStorageClient (not served): reads the stored config file of the app's
// files directory (a missing file reads as null) and writes a config to it.
package com.google.firebase.remoteconfig.internal;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigStorageClient {
    public final Context context;
    public final String fileName;

    public ConfigStorageClient(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
    }

    public synchronized ConfigContainer read() throws IOException, JSONException {
        File file = new File(context.getFilesDir(), fileName);
        if (!file.exists()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) break;
                read += n;
            }
            return new ConfigContainer(new JSONObject(new String(bytes, 0, read, StandardCharsets.UTF_8)));
        }
    }

    public synchronized Void write(ConfigContainer container) throws IOException {
        try (FileOutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {
            out.write(container.json.toString().getBytes(StandardCharsets.UTF_8));
        }
        return null;
    }
}
