/*
 * Drives a call shortcut through the home activity under Robolectric. The first invoke without
 * CALL_PHONE requests that permission with request code 5406 and starts only the system permission
 * screen. After the grant and the activity's permission result, a second invoke starts the
 * ACTION_CALL intent with the same number. The test ends by checking that the action constructor
 * throws IllegalArgumentException for an action named open. The action's dependencies come from
 * the Koin container the program started.
 */
package dralalio.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import app.launcher.ActionContext;
import app.launcher.ActionState;
import app.launcher.CallShortcutAction;
import app.launcher.EntryValue;
import app.launcher.IntentLauncher;
import app.launcher.LauncherComponent;

import dralalio.launcher.core.LauncherApplication;
import dralalio.launcher.ui.HomeActivity;

import java.util.Collections;

import ninja.sesame.lib.bridge.v1.SesameShortcut;
import ninja.sesame.lib.bridge.v1.ShortcutAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** A contact's call shortcut asks for CALL_PHONE on the first tap and calls once it is granted. */
@RunWith(RobolectricTestRunner.class)
public class CallShortcutTest {
    /**
     * Looks a type up in the program's Koin container by its Kotlin class, with no qualifier or
     * parameters.
     */
    private static <T> T get(Class<T> type) {
        Koin koin = GlobalContext.INSTANCE.get();
        return koin.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(type), null, null);
    }

    @Test
    public void callShortcutAsksForThePermissionThenCalls() {
        // Declares the telephony feature before the activity starts.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The application object is cast to the launcher component the action is invoked with.
        LauncherComponent launcher = (LauncherComponent) LauncherApplication.instance;

        Intent call = new Intent(Intent.ACTION_CALL, Uri.parse("tel:5550123"));
        ShortcutAction action = new ShortcutAction("call", "Call Ada", call);
        SesameShortcut contact = new SesameShortcut("com.example.contacts", Collections.singletonList(action));
        CallShortcutAction item = new CallShortcutAction(contact, action, get(ActionContext.EntryType.class),
                get(IntentLauncher.class), get(EntryValue.class));
        View view = new View(home);
        // Drains the queue of started activities, so the later reads see only what the shortcut
        // starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the start-up opened
        }

        item.invoke(launcher, view, new ActionState(), null);
        // Idling the main looper runs whatever the invoke posted before the permission request is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, request.requestedPermissions[0]);
        assertEquals(5406, request.requestCode);
        // The system's permission dialog opens; no call is started yet.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        // The queue is empty here, so no call intent was started while the permission was missing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // The shadow grant makes later permission checks pass, and the result then hands the
        // activity the same request code that the first invoke used.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        home.onRequestPermissionsResult(5406, new String[] {Manifest.permission.CALL_PHONE},
                new int[] {PackageManager.PERMISSION_GRANTED});
        // This second invoke finds the permission granted and starts the call.
        item.invoke(launcher, view, new ActionState(), null);

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, started.getAction());
        assertEquals("tel:5550123", started.getDataString());

        // An "open" action is no call shortcut and is refused.
        ShortcutAction open = new ShortcutAction("open", "Open", new Intent());
        assertThrows(IllegalArgumentException.class, () -> new CallShortcutAction(
                new SesameShortcut("com.example.contacts", Collections.singletonList(open)), open,
                get(ActionContext.EntryType.class), get(IntentLauncher.class), get(EntryValue.class)));
    }
}
