package app.launcher;

import app.OnboardingManager;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
/**
 * Coroutine body that marks the weather prompt (flag 1024) done while pro features are locked, the
 * only time that prompt is offered; it takes two arguments, hence arity 2 in the super call.
 */
public final class StateUpdateCoroutine extends ContinuationImpl2 implements Function2<Object, Object, Object> {
   public final OnboardingManager context;

   public StateUpdateCoroutine(OnboardingManager context, Continuation<? super app.launcher.StateUpdateCoroutine> completion) {
      super(2, (Continuation) completion);
      this.context = context;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      return (Continuation<Unit>)(Continuation)(new app.launcher.StateUpdateCoroutine(this.context, (Continuation) completion));
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((app.launcher.StateUpdateCoroutine)(Object)this.create(scope, (Continuation<?>)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows if the resumed result carries a failure, before any state is touched.
      ResultKt.throwOnFailure(result);
      // Pro users get no write at all.
      if (this.context.deviceState.isLocked()) {
         this.context.setFlag(true, 1024L);
      }

      return Unit.INSTANCE;
   }
}
