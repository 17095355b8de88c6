package app.launcher;

import kotlin.Unit;
/**
 * Coroutine body that writes a preference update only when billing reports a pro user; it takes
 * two arguments, hence arity 2 in the super call.
 */
public final class StateUpdateCoroutine extends ContinuationImpl2 implements BinaryFunction {
   public final SettingsContext context;

   public StateUpdateCoroutine(SettingsContext context, Continuation2<? super app.launcher.StateUpdateCoroutine> completion) {
      super(2, (Continuation2) completion);
      this.context = context;
   }

   @Override
   public final Continuation2<Unit> create(Object value, Continuation2<?> completion) {
      return (Continuation2<Unit>)(Continuation2)(new app.launcher.StateUpdateCoroutine(this.context, (Continuation2) completion));
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((app.launcher.StateUpdateCoroutine)(Object)this.create(scope, (Continuation2<?>)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows if the resumed result carries a failure, before any state is touched.
      ResultKt.throwOnFailure(result);
      // Non-pro users get no write at all.
      if (this.context.billing.isPro()) {
         this.context.prefs.update(true, 1024L);
      }

      return Unit.INSTANCE;
   }
}
