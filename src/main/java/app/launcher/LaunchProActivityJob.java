/*
 * A three-argument suspend lambda takes a sheet dialog and an optional anchor view. When the
 * settings of scope report a locked state, it opens PurchaseProActivity from the dialog's
 * activity. invoke copies its arguments into a fresh instance and runs invokeSuspend at once, so
 * the code never suspends and always returns Unit. Launch failures are passed to ErrorReporter
 * instead of being thrown.
 */
package app.launcher;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import dralalio.launcher.purchase.ui.PurchaseProActivity;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class LaunchProActivityJob extends SuspendLambda implements Function3<Object, Object, Object, Object> {
   public SimpleSheetDialog host;
   public View anchorView;
   public final SesameIntegration scope;
   public final SesameIntegration linkedScope;

   public LaunchProActivityJob(SesameIntegration scope, SesameIntegration linkedScope, Continuation<? super LaunchProActivityJob> continuation) {
      super(3, (Continuation)continuation);
      this.scope = scope;
      this.linkedScope = linkedScope;
   }

   @Override
   public final Object invoke(Object host, Object anchor, Object continuation) {
      // A new instance per call keeps each call's host and anchorView apart, so this instance's
      // fields are never overwritten.
      LaunchProActivityJob job = new LaunchProActivityJob(this.scope, this.linkedScope, (Continuation<? super LaunchProActivityJob>)continuation);
      job.host = (SimpleSheetDialog)host;
      job.anchorView = (View)anchor;
      return job.invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows the exception if the lambda was resumed with a failed Result.
      ResultKt.throwOnFailure(result);
      SimpleSheetDialog host = this.host;
      View anchor = this.anchorView;
      boolean isEnabled = !this.scope.settings.isLocked();
      // The purchase screen opens only when settings are locked; otherwise nothing happens and
      // Unit is returned.
      if (!isEnabled) {
         PurchaseProActivity.Companion companion = PurchaseProActivity.Companion;
         Context activity = host.context.getActivity();

         Intent intent = new Intent(activity, PurchaseProActivity.class);
         Context context = host.context.getActivity();
         // Starts the activity in a fresh task that replaces any existing one, with the home
         // screen behind it.
         intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
         intent.addFlags(Intent.FLAG_ACTIVITY_TASK_ON_HOME);
         intent.setSourceBounds(anchor != null ? ViewBounds.of(anchor) : null);
         Bundle makeBundle = ActivityOptionsHelper.makeOptions(anchor);
         // When the anchor gives no options bundle, options built from the context are used
         // instead.
         if (makeBundle == null) {
            makeBundle = ActivityOptionsHelper.fallbackOptions(context);
         }

         // A missing activity shows a start error, and any other exception is logged; neither
         // reaches the caller.
         try {
            context.startActivity(intent, makeBundle);
         } catch (ActivityNotFoundException e) {
            ErrorReporter.showStartError(context);
         } catch (Exception e) {
            ErrorReporter.logError(context, e);
         }
      }

      return Unit.INSTANCE;
   }
}
