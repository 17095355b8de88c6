/*
 * Runs as a coroutine body for the usage-statistics row. It runs a ViewClickLambda built over the
 * store, then shows a short toast on the host's activity. It returns Unit without ever suspending.
 */
package app.launcher;

import android.widget.Toast;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** The usage row's work: it rewinds the usage statistics (the most-used ranking counts again from now). */
public final class UsageStatsCoroutine implements Function2<Object, Continuation<? super Unit>, Object> {
    public final SharedPrefsStore store;
    public final SettingsHost host;

    /**
     * The completion continuation is accepted but not stored, because the body never suspends.
     */
    public UsageStatsCoroutine(SharedPrefsStore store, SettingsHost host, Continuation<?> completion) {
        this.store = store;
        this.host = host;
    }

    @Override
    public Object invoke(Object scope, Continuation<? super Unit> continuation) {
        new ViewClickLambda(store).invoke(null);
        Toast.makeText(host.activity, dralalio.launcher.R.string.pref_usage_stats_reset, Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }
}
