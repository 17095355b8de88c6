package app.launcher;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import dralalio.launcher.R;
import dralalio.launcher.purchase.ui.PurchaseProActivity;

/** Opens the pro plan sheet from wherever pro is offered, and words its trial. */
public final class BottomSheetController {
    public final Context context;

    public BottomSheetController(Context context) {
        this.context = context;
    }

    /** How pro is offered at one entry point: the controller opens the plan sheet. */
    public final Config show(boolean showPlans, EntryPoint entryPoint) {
        return new Config(new Controller(context, entryPoint));
    }

    /** A purchase's result from outside the app (a deep link): the plan sheet shows the pro state it left. */
    public final void onPurchaseResult(Object purchase, PurchaseStatus status) {
        show(true, EntryPoint.UNKNOWN).controller.openSheet(null);
    }

    /** Null when the plan has no trial. */
    public final CharSequence formatTrialLabel(int trialDays, boolean shortForm) {
        return trialDays <= 0 ? null : context.getString(R.string.purchase_free_trial_days, trialDays);
    }

    public static final class Config {
        public final Controller controller;
        /** The pro entry's title, and its place among the entries (0: where it is attached). */
        public final String title;
        public final int priority;

        public Config(Controller controller) {
            this.controller = controller;
            this.title = controller.context.getString(R.string.niagara_pro);
            this.priority = 0;
        }
    }

    public static final class Controller {
        public final Context context;
        public final EntryPoint entryPoint;

        public Controller(Context context, EntryPoint entryPoint) {
            this.context = context;
            this.entryPoint = entryPoint;
        }

        public final void openSheet(View anchor) {
            Intent intent = new Intent(context, PurchaseProActivity.class).putExtra(PurchaseProActivity.EXTRA_ENTRY_POINT, entryPoint.name());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setSourceBounds(anchor != null ? ViewBounds.of(anchor) : null);
            Bundle options = ActivityOptionsHelper.makeOptions(anchor);
            if (options == null) {
                options = ActivityOptionsHelper.fallbackOptions(context);
            }
            try {
                context.startActivity(intent, options);
            } catch (ActivityNotFoundException e) {
                ErrorReporter.showStartError(context);
            } catch (Exception e) {
                ErrorReporter.logError(context, e);
            }
        }
    }
}
