package app.launcher;

import com.google.firebase.remoteconfig.internal.ConfigStorageClient;

import java.util.concurrent.Callable;

/**
 * Reads the stored config through its storage client when the task runs.
 */
public final class StorageCall implements Callable {
    public final int kind;
    public final ConfigStorageClient storage;

    public StorageCall(int kind, ConfigStorageClient storage) {
        this.kind = kind;
        this.storage = storage;
    }

    @Override
    public final Object call() throws Exception {
        // The read runs on the thread that runs the task, and its exceptions pass to that caller.
        return storage.read();
    }
}
