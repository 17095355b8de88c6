/*
 * A coroutine body that sets quiet mode to the captured flag through the UserProfileSource
 * resolved from the activity's dependency scope. invoke builds a fresh instance through create and
 * runs its first step right away. invokeSuspend is a two-state machine keyed on label.
 */
package app.launcher;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.CoroutineScope;

import org.koin.core.component.KoinScopeComponent;

/** Quick actions 16 and 17: turns the work apps off (quiet mode on) or on, off the calling thread. */
public final class LaunchCoroutine extends ContinuationImpl2 implements Function2<Object, Object, Object> {
    public final QuickAction action;
    public final boolean quietMode;
    public final BaseLauncherActivity activity;
    private int label;

    public LaunchCoroutine(QuickAction action, boolean quietMode, BaseLauncherActivity activity, Continuation<? super Unit> completion) {
        super(2, (Continuation) completion);
        this.action = action;
        this.quietMode = quietMode;
        this.activity = activity;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Each start gets a new instance carrying the same action, flag and activity, with label
        // back at 0.
        return (Continuation) new LaunchCoroutine(action, quietMode, activity, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((LaunchCoroutine) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        if (label == 0) {
            ResultKt.throwOnFailure(result);
            // An activity that is a KoinScopeComponent resolves from its own Koin scope; any other
            // activity falls back to ScopeAccess.scopeOf.
            DependencyScope scope = (Object) activity instanceof KoinScopeComponent
                    ? new DependencyScope(((KoinScopeComponent) (Object) activity).getScope())
                    : ScopeAccess.scopeOf(activity);
            UserProfileSource profiles = (UserProfileSource) scope.resolve(null, Reflection.getOrCreateKotlinClass(UserProfileSource.class), null);
            // label moves to 1 before the call, so when the suspended setter resumes, this method
            // only rethrows a failure and returns Unit.
            label = 1;
            if (profiles.setQuietModeEnabledSuspend(quietMode, this) == suspended) {
                return suspended;
            }
        } else {
            ResultKt.throwOnFailure(result);
        }
        return Unit.INSTANCE;
    }
}
