/*
 * Application subclass that keeps launcher startup state in static fields. onCreate records
 * whether the app is debuggable and creates the pending HomeGate through Companion.initialize.
 * getKoin later passes that gate to a StartupTask run through Coroutines.runBlocking, stores the
 * returned LauncherComponent and drops the gate. onTerminate clears the component and the flag and
 * closes the Koin container held in AppHelpers, under the same lock KoinInitializer uses to
 * register it.
 */
package dralalio.launcher.core;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import app.launcher.AppHelpers;
import app.launcher.ContextInitializer;
import app.launcher.Coroutines;
import app.launcher.HomeGate;
import app.launcher.KoinContainer;
import app.launcher.StartupTask;
import app.launcher.LauncherComponent;

public final class LauncherApplication extends Application {
    public static HomeGate pendingComponent;
    public static boolean isInitialized;
    public static boolean isStarted;
    /** A debuggable build; it keeps software bitmaps (ShadowDrawable). */
    public static boolean debugBuild;
    public static volatile LauncherComponent instance;
    public static final Companion Companion = new Companion();
    public OnTrimMemoryListener trimMemoryListener;

    @Override
    public final void onCreate() {
        ContextInitializer.attachBaseContext(this);
        super.onCreate();
        debugBuild = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        Companion.initialize(this);
    }

    @Override
    public final void onTrimMemory(int level) {
        // Reads the field once into a local, so the null check and the call see the same listener.
        OnTrimMemoryListener listener = this.trimMemoryListener;
        if (listener != null) {
            listener.onTrimMemory(level);
        }
        super.onTrimMemory(level);
    }

    @Override
    public final void onTerminate() {
        super.onTerminate();
        // Clearing the timer and the gate flag lets a later getKoin run startup again.
        instance = null;
        isInitialized = false;
        synchronized (AppHelpers.lock) {
            KoinContainer koin = AppHelpers.instance;
            if (koin != null) {
                koin.close();
            }
            AppHelpers.instance = null;
        }
    }

    public interface OnTrimMemoryListener {
        void onTrimMemory(int level);
    }

    public static final class Companion {

        public final void initialize(Context context) {
            synchronized (this) {
                if (!LauncherApplication.isInitialized) {
                    // A gate still present while the flag is false breaks this rule and throws
                    // IllegalArgumentException; otherwise at most one HomeGate is made per
                    // initialization.
                    if (!(LauncherApplication.pendingComponent == null)) {
                        throw new IllegalArgumentException("Failed requirement.".toString());
                    }
                    LauncherApplication.pendingComponent = new HomeGate(context);
                    LauncherApplication.isInitialized = true;
                }
            }
        }

        public final void getKoin(Context context) {
            // Unlocked fast path on the volatile field; the second check inside the lock stops two
            // threads from both running startup.
            if (LauncherApplication.instance != null) {
                return;
            }
            synchronized (this) {
                if (LauncherApplication.instance == null) {
                    // Any context that is not an Application is replaced by its application
                    // context before it reaches initialize.
                    if (!(context instanceof Application)) {
                        context = context.getApplicationContext();
                    }
                    // Both methods lock this Companion, so this nested call re-enters the monitor;
                    // it creates the gate if onCreate has not already done so.
                    Companion.initialize(context);
                    HomeGate homeGate = LauncherApplication.pendingComponent;
                    LauncherApplication.instance = Coroutines.runBlocking(new StartupTask(homeGate));
                    LauncherApplication.pendingComponent = null;
                }
            }
        }
    }
}
