/*
 * Sheet button handler. When the sheet calls it with itself, the clicked view and a continuation,
 * it writes false to the integration's permission-seen flag, asks the integration to update its
 * connection, and then dismisses that sheet.
 */
package app.launcher;

import android.view.View;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/** The integration dialog's "Disable" button: records the user's choice, reconnects and closes the dialog. */
public final class DisableSesameAction extends Lambda<Object> implements Function3<SimpleSheetDialog, View, Continuation<? super Unit>, Object> {
    private final SesameIntegration integration;
    private final WeakReference<ActivityHost> host;

    public DisableSesameAction(SesameIntegration integration, WeakReference<ActivityHost> host, Continuation<?> continuation) {
        super(3);
        this.integration = integration;
        this.host = host;
    }

    /**
     * Finishes without suspending. It returns Unit directly, so the caller resumes at once, after
     * the flag is written, the connection is updated and the sheet is dismissed, in that order.
     */
    @Override
    public Object invoke(SimpleSheetDialog dialog, View view, Continuation<? super Unit> continuation) {
        integration.setPermissionSeen(false);
        integration.updateConnection();
        dialog.dismiss();
        return Unit.INSTANCE;
    }
}
