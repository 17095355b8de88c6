package app.launcher;

import android.content.Intent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Launched when the hidden-apps menu is opened with no hidden app: opens the launcher's own
 * settings, where apps can be hidden.
 */
public final class PrefsRequest implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final ScreenHost host;

    public PrefsRequest(ScreenHost host) {
        this.host = host;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // The context may not be an activity, so FLAG_ACTIVITY_NEW_TASK is needed. Limiting the
        // intent to this package means only this app's settings screen answers.
        Intent intent = new Intent(Intent.ACTION_APPLICATION_PREFERENCES)
                .setPackage(host.context.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        host.context.startActivity(intent);
        // The block never suspends, so it returns Unit rather than COROUTINE_SUSPENDED.
        return Unit.INSTANCE;
    }
}
