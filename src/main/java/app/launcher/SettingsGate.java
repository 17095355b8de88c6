package app.launcher;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

/** Reads whether the system lets one of the launcher's components act, and fires PendingIntents. */
public final class SettingsGate {
    private SettingsGate() {
    }

    /** Whether the secure setting (a ':'-separated list of components) names this component. */
    public static boolean isComponentEnabled(Context context, Class<?> component, String setting) {
        String enabled = Settings.Secure.getString(context.getContentResolver(), setting);
        // A setting that was never written counts as no component enabled.
        if (enabled == null) return false;
        ComponentName name = new ComponentName(context, component);
        for (String entry : enabled.split(":")) {
            // An entry that is not a flattened component name unflattens to null and never
            // matches; an empty setting splits to one such entry.
            if (name.equals(ComponentName.unflattenFromString(entry))) return true;
        }
        return false;
    }

    /** Sends the PendingIntent, revealed from the view; false when there is none or it was cancelled. */
    public static boolean tryLaunch(Context context, View view, PendingIntent pendingIntent, Bundle options) {
        if (pendingIntent == null) return false;
        // Without caller options, the launch is revealed from the view.
        Bundle bundle = options != null ? options : ActivityOptionsHelper.makeOptions(view);
        try {
            // Sends with code 0 and with no fill-in intent, callback, handler or permission.
            pendingIntent.send(context, 0, null, null, null, null, bundle);
            return true;
        } catch (PendingIntent.CanceledException e) {
            // A cancelled PendingIntent reports false instead of throwing.
            return false;
        }
    }
}
