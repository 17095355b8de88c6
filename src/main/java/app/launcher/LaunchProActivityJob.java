package app.launcher;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import dralalio.launcher.purchase.ui.PurchaseProActivity;

/**
 * Three-argument suspend block that takes a sheet dialog, an anchor view and a continuation.
 */
public final class LaunchProActivityJob extends SuspendLambdaBase implements BlockInvoker {
   public SimpleSheetDialog host;
   public View anchorView;
   public final CoroutineScopeRef scope;
   public final CoroutineScopeRef linkedScope;

   public LaunchProActivityJob(CoroutineScopeRef scope, CoroutineScopeRef linkedScope, Continuation2<? super LaunchProActivityJob> continuation) {
      super(3, (Continuation2)continuation);
      this.scope = scope;
      this.linkedScope = linkedScope;
   }

   @Override
   public final Object invoke(Object host, Object anchor, Object continuation) {
      // A fresh job per call keeps host and anchor from carrying over between invocations.
      LaunchProActivityJob job = new LaunchProActivityJob(this.scope, this.linkedScope, (Continuation2<? super LaunchProActivityJob>)continuation);
      job.host = (SimpleSheetDialog)host;
      job.anchorView = (View)anchor;
      return job.invokeSuspend(Unit.instance);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows if the resumed result carries a failure.
      ResultKt.throwOnFailure(result);
      BaseSheetDialog host = this.host;
      View anchor = this.anchorView;
      boolean isEnabled = this.scope.settings.enabled;
      if (this.linkedScope == null && 1 == 0) {
         PurchaseProActivity.Companion companion = PurchaseProActivity.Companion;
         Context activity = host.activity;

         Intent intent = new Intent(activity, PurchaseProActivity.class);
         Context context = host.activity;
         // Sets NEW_TASK and CLEAR_TASK, then TASK_ON_HOME, so the purchase screen starts a fresh
         // task above home.
         intent.addFlags(268468224);
         intent.addFlags(16384);
         intent.setSourceBounds(anchor != null ? ViewBoundsHelper.getSourceBounds(anchor) : null);
         ActivityOptionsFactory instance = ActivityOptionsHelper.instance;
         Bundle makeBundle = ActivityOptionsHelper.makeBundle(anchor);
         // Falls back to a default options bundle when the anchor yields none.
         if (makeBundle == null) {
            makeBundle = ActivityOptionsHelper.makeDefaultBundle(context);
         }

         // Launch failures are reported, not propagated, and the job still returns Unit.
         try {
            context.startActivity(intent, makeBundle);
         } catch (ActivityNotFoundException e) {
            ErrorReporter.reportActivityNotFound(context);
         } catch (Exception e) {
            ErrorReporter.reportException(context, e);
         }
      }

      return Unit.instance;
   }
}
