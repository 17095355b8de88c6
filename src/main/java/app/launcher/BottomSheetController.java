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

    /** Null when the plan has no trial. */
    public final CharSequence formatTrialLabel(int trialDays, boolean shortForm) {
        return trialDays <= 0 ? null : context.getString(R.string.purchase_free_trial_days, trialDays);
    }

    public static final class Config {
        public final Controller controller;

        public Config(Controller controller) {
            this.controller = controller;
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
