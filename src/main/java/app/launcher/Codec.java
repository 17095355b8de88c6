package app.launcher;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import dralalio.launcher.model.HomeActivityLifecycleCallbacks;

import java.lang.ref.WeakReference;

public interface Codec {

    final class ActivityResult {
        public final int requestCode;
        public final Intent data;

        /**
         * The data intent comes first and the request code second, the reverse of the field order.
         */
        public ActivityResult(Intent data, int requestCode) {
            this.requestCode = requestCode;
            this.data = data;
        }
    }

    /**
     * Suspends until an activity is available and returns it by weak reference, so the activity
     * can still be collected.
     */
    Object awaitActivity(Continuation<? super WeakReference<BaseLauncherActivity>> continuation);

    /**
     * Starts the intent and suspends until the result for requestCode arrives.
     */
    Object awaitActivityResult(Intent intent, int requestCode, Bundle options, Continuation<? super ActivityResult> continuation);

    void addListener(ApiClient ac);

    Flow getActivityState();

    Flow getFlow();

    Object handleRequest(int request, ContinuationImpl continuation);

    HomeActivityLifecycleCallbacks getLifecycleCallbacks();

    LifecycleScope getLifecycleScope();

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent);

    void removeListener(BaseLauncherActivity activity);

    void onDestroy();

    void setStateListener(BindingFunction<? super BaseLauncherActivity, ? super Continuation<? super UnitValue>, ? extends Object> listener);
}
