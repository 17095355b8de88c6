/*
 * Declares the contract that links a launcher activity with coroutine code: callers can suspend
 * until an activity is available or until a started intent returns an ActivityResult, observe
 * state through flows, and pass Android callbacks such as onActivityResult back in. Suspending
 * members use Kotlin's Java form, taking a Continuation last and returning Object.
 */
package app.launcher;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;

import dralalio.launcher.model.HomeActivityLifecycleCallbacks;

import java.lang.ref.WeakReference;

public interface Codec {

    /**
     * Immutable pair of result code and data intent; awaitActivityResult and handleRequest
     * complete their continuations with it.
     */
    final class ActivityResult {
        public final int resultCode;
        public final Intent data;

        /**
         * The data intent comes first and the result code second, the reverse of the field order.
         */
        public ActivityResult(Intent data, int resultCode) {
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    /**
     * The activity arrives inside a WeakReference, so keeping the result does not stop the
     * activity from being collected, and get() can return null.
     */
    Object awaitActivity(Continuation<? super WeakReference<BaseLauncherActivity>> continuation);

    Object awaitActivityResult(Intent intent, int requestCode, Bundle options, Continuation<? super ActivityResult> continuation);

    void addListener(CoroutineScope scope);

    Flow getActivityState();

    Flow getFlow();

    Object handleRequest(int request, Continuation<? super ActivityResult> continuation);

    HomeActivityLifecycleCallbacks getLifecycleCallbacks();

    CoroutineScope getLifecycleScope();

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent);

    void removeListener(BaseLauncherActivity activity);

    void onDestroy();

    void setStateListener(Function2<? super BaseLauncherActivity, ? super Continuation<? super Unit>, ? extends Object> listener);

    /** What the activity is doing now, as a flow of its states. */
    default Flow state() {
        return getActivityState();
    }
}
