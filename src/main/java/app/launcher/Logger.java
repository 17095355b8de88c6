package app.launcher;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Writes the start-up log off the calling thread. */
public final class Logger {
    public final Executor executor = Executors.newSingleThreadExecutor();
}
