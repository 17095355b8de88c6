package app.launcher;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;

/** The coroutine block of a notification prompt's button: opens the preview sheet whose button turns the notification dots on. */
public final class SyncRunnable extends Lambda<Object> implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final OnboardingViewModel viewModel;

    public SyncRunnable(OnboardingViewModel viewModel) {
        // The arity 2 matches Function2.
        super(2);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // Nothing suspends here: the sheet is shown at once and Unit returned, so the continuation
        // is never used.
        NotificationPreviewSheetKt.showNotificationPreview(viewModel);
        return Unit.INSTANCE;
    }
}
