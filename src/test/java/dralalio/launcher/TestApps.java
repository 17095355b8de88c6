package dralalio.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.os.Looper;
import android.os.UserHandle;

import com.google.common.collect.Multimap;

import dralalio.launcher.core.LauncherApplication;
import dralalio.launcher.core.startup.KoinInitializer;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLauncherApps;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Installs and removes launcher activities in Robolectric's LauncherApps, and waits for the program. */
final class TestApps {
    /**
     * The constructors are not public API, so they are called by reflection; the component is
     * pkg/pkg.Main. This needs the three-argument LauncherActivityInfoInternal constructor shown
     * here, or the call throws.
     */
    static LauncherActivityInfo activity(String pkg, UserHandle user) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ActivityInfo ai = new ActivityInfo();
        ai.packageName = pkg;
        ai.name = pkg + ".Main";
        ai.applicationInfo = new ApplicationInfo();
        ai.applicationInfo.packageName = pkg;
        Class<?> internal = Class.forName("android.content.pm.LauncherActivityInfoInternal");
        Object info = ReflectionHelpers.callConstructor(internal, ClassParameter.from(ActivityInfo.class, ai),
                ClassParameter.from(Class.forName("android.content.pm.IncrementalStatesInfo"), null),
                ClassParameter.from(UserHandle.class, user));
        return ReflectionHelpers.callConstructor(LauncherActivityInfo.class, ClassParameter.from(Context.class, context),
                ClassParameter.from(internal, info));
    }

    static ShadowLauncherApps launcherApps() {
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(LauncherApps.class));
    }

    static void install(String pkg, UserHandle user) throws Exception {
        launcherApps().addActivity(user, activity(pkg, user));
    }

    @SuppressWarnings("unchecked")
    static void uninstall(String pkg, UserHandle user) {
        // This edits the shadow's static list directly. It removes every activity of pkg for this
        // user only, does nothing if there is none, and notifies no LauncherApps callback.
        Multimap<UserHandle, LauncherActivityInfo> list =
                ReflectionHelpers.getStaticField(ShadowLauncherApps.class, "activityList");
        list.get(user).removeIf(info -> info.getComponentName().getPackageName().equals(pkg));
    }

    /**
     * Static, so it holds across the tests of a class; the first call finds the program already
     * started by the first test's application.
     */
    private static boolean started;

    /**
     * Before each test of a class with several: Robolectric ends the program with each test's application, and
     * androidx.startup starts Koin only once a process, so a later test starts it again in its own application.
     */
    static void startProgram() {
        if (!started) {
            started = true;
            return;
        }
        Application application = RuntimeEnvironment.getApplication();
        // Order matters: the old program ends first, pendingComponent is cleared before onCreate,
        // and Koin is started by hand because androidx.startup will not start it again.
        application.onTerminate();
        LauncherApplication.pendingComponent = null;
        application.onCreate();
        new KoinInitializer().create(application);
    }

    /** Runs the main looper until the condition holds (the program works on IO threads and main). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds of 25 ms, about 5 s. A timeout does not fail here; the caller's
        // assertions report it. The sleep gives IO threads time to post to main, and idle() runs
        // those posts.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // One more idle after the condition holds, so work posted in the last round also runs
        // before the caller checks the views.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
