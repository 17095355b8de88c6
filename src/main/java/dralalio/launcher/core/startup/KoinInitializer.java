/*
 * androidx.startup entry point that starts the Koin container. create builds a KoinStarter,
 * registers its koin in AppHelpers, applies the KoinBootstrap configuration and creates eager
 * instances, all under AppHelpers.lock. It then logs the time since StartupTracker's start on the
 * logger's executor.
 */
package dralalio.launcher.core.startup;

import android.content.Context;

import app.launcher.AppHelpers;
import app.launcher.KoinBootstrap;
import app.launcher.KoinStarter;
import app.launcher.LogTask;
import app.launcher.Logger;
import app.launcher.StartupTimer;
import app.launcher.StartupTracker;

import androidx.startup.AppInitializer;
import androidx.startup.Initializer;

import java.util.List;

import org.koin.core.error.KoinAppAlreadyStartedException;

import kotlin.collections.CollectionsKt;

public final class KoinInitializer implements Initializer {
    public static final Companion Companion = new Companion();

    @Override
    public final List<Class<Initializer<?>>> dependencies() {
        // The empty list means no other initializer has to run before this one.
        return CollectionsKt.emptyList();
    }

    public static final class Companion {
    }

    /** Runs this initializer through androidx.startup, which runs it once per process. */
    public static Object invokeWith(Context context) {
        return AppInitializer.getInstance(context).initializeComponent((Class) KoinInitializer.class);
    }

    @Override
    public final Object create(Context context) {
        KoinBootstrap module = new KoinBootstrap(context);
        KoinStarter koinStart;
        // Registers the Koin container once, under the shared lock
        synchronized (AppHelpers.lock) {
            koinStart = new KoinStarter();
            // Checking and setting inside one lock means a second start throws instead of
            // replacing the container; LauncherApplication.onTerminate clears it under the same
            // lock.
            if (AppHelpers.instance != null) {
                throw new IllegalStateException(new KoinAppAlreadyStartedException("A Koin Application has already been started"));
            }
            AppHelpers.instance = koinStart.koin;
            module.configure(koinStart);
            koinStart.createEagerInstances();
        }
        StartupTimer timer = StartupTracker.getInstance().timer;
        // Milliseconds since the tracker's start time; the log entry itself is written by a
        // LogTask on the logger's executor.
        long elapsed = System.currentTimeMillis() - timer.startTime;
        Logger logger = timer.logger;
        logger.executor.execute(new LogTask(logger, elapsed, "Koin initialized"));
        return koinStart;
    }
}
