// Stands in for play-services-measurement's session timer (obfuscated, not served): after a pause its listener
// counts the session timeout down, and the session has ended when it runs out.
package app.launcher;

import android.os.CountDownTimer;

public class SessionTimer {
    public final CountDownTimer listener;
    public volatile boolean sessionEnded;

    public SessionTimer(long timeoutMillis) {
        listener = new CountDownTimer(timeoutMillis, timeoutMillis) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                sessionEnded = true;
            }
        };
    }
}
