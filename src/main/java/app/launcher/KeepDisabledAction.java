/*
 * Runs when a sheet dialog's button is tapped. If the settings flag captured at construction is
 * off, it stores true under the promotion-dismissed key in the integration's preferences. It then
 * closes the dialog in either case.
 */
package app.launcher;

import android.view.View;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/**
 * The integration dialog's "Keep disabled" button: without pro the Sesame promotion is not offered again;
 * the dialog closes.
 */
public final class KeepDisabledAction extends Lambda<Object> implements Function3<SimpleSheetDialog, View, Continuation<? super Unit>, Object> {
    private final boolean settingsEnabled;
    private final SesameIntegration integration;

    public KeepDisabledAction(boolean settingsEnabled, SesameIntegration integration, Continuation<?> continuation) {
        // 3 is the arity passed to Lambda, matching the three arguments of Function3.invoke.
        super(3);
        this.settingsEnabled = settingsEnabled;
        this.integration = integration;
    }

    @Override
    public Object invoke(SimpleSheetDialog dialog, View view, Continuation<? super Unit> continuation) {
        if (!settingsEnabled) {
            PreferenceWriter.putBoolean(integration.prefs, "dralalio.launcher.key.SESAME_PROMOTION_DISMISSED", true);
        }
        dialog.dismiss();
        return Unit.INSTANCE;
    }
}
