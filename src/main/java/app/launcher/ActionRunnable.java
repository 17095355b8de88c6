/*
 * A coroutine block for a notification prompt's button. Invoking it opens the notification access
 * settings through the onboarding view model and returns Unit without suspending.
 */
package app.launcher;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;

/** The coroutine block of a notification prompt's button: opens the notification access settings. */
public final class ActionRunnable extends Lambda<Object> implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final OnboardingViewModel viewModel;

    public ActionRunnable(OnboardingViewModel viewModel) {
        super(2);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // This runs synchronously inside the block, so the coroutine completes with the returned
        // Unit.
        viewModel.openNotificationAccess();
        return Unit.INSTANCE;
    }
}
