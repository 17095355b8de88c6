package app.launcher;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.atomic.AtomicBoolean;

@SuppressLint("HandlerLeak")
public final class LauncherRoleHandler extends BaseHandler {
    public final PromptManager manager;
    public final Context appContext;

    public LauncherRoleHandler(PromptManager manager, Context context) {
        // Uses the creating thread's looper, or the main looper if that thread has none.
        super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper());
        this.manager = manager;
        this.appContext = context.getApplicationContext();
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            // Checks the launcher role state and, when the user can fix it, shows a prompt.
            case 1:
                int status = this.manager.queryRoleState(this.appContext, ServiceVersions.REQUIRED_VERSION);
                this.manager.getClass();
                AtomicBoolean flag = SharedFlags.ready;
                // Only these status codes lead to a prompt
                boolean resolvable = status == 1 || status == 2 || status == 3 || status == 9;
                if (resolvable) {
                    PromptManager promptManager = this.manager;
                    Context context = this.appContext;
                    Intent intent = promptManager.createIntent(status, context, "n");
                    // 134217728 is PendingIntent.FLAG_UPDATE_CURRENT, so a pending prompt intent
                    // is refreshed and not duplicated; without an intent the prompt gets null.
                    promptManager.showPrompt(context, status, intent == null ? null : PendingIntent.getActivity(context, 0, intent, PendingIntentFlags.DEFAULT_FLAGS | 134217728));
                    return;
                }
            default:
        }
    }
}
