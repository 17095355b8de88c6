package app.launcher;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.flow.Flow;

import dralalio.launcher.R;
import dralalio.launcher.purchase.ui.PurchaseProActivity;

/** Opens the pro plan sheet from wherever pro is offered, and words its trial. */
public final class BottomSheetController implements ImageLoader {
    public final Context context;

    public BottomSheetController(Context context) {
        this.context = context;
    }

    /** How pro is offered at one entry point: the controller opens the plan sheet. */
    public final Config show(boolean showPlans, EntryPoint entryPoint) {
        // Each call builds a new controller, so every sheet it opens carries the entry point given
        // here.
        return new Config(new Controller(context, entryPoint));
    }

    /** A purchase's result from outside the app (a deep link): the plan sheet shows the pro state it left. */
    public final void onPurchaseResult(Object purchase, PurchaseStatus status) {
        // Opened with no anchor view: the sheet gets no source bounds, and its start options come
        // from makeOptions(null) or the fallback.
        show(true, EntryPoint.UNKNOWN).controller.openSheet(null);
    }

    /** Null when the plan has no trial. */
    @Override
    public final CharSequence formatLabel(int trialDays, boolean shortForm) {
        // Zero or a negative day count means no trial. For example, 7 gives the free-trial string
        // with 7 in it.
        return trialDays <= 0 ? null : context.getString(R.string.purchase_free_trial_days, trialDays);
    }

    /** The pro button at an entry point: the pro title, "View plans" under it unless compact; a click opens the plan sheet. */
    @Override
    public final PurchaseButtonData buildData(boolean compact, EntryPoint entryPoint) {
        Config config = show(true, entryPoint);
        // The compact button shows only the title, with a null subtitle. The click action keeps
        // this entry point's controller.
        return new PurchaseButtonData(config.title, compact ? null : context.getText(R.string.purchase_view_plans), new PurchaseClickAction(config.controller));
    }

    /** A tap on the view opens the plan sheet from that entry point. */
    @Override
    public final void bindView(View host, EntryPoint entryPoint) {
        // A fresh config on every tap, so the click always reports the entry point bound here.
        host.setOnClickListener(view -> show(true, entryPoint).controller.openSheet(view));
    }

    @Override
    public final void attachView(View host) {
        // A view attached without a known entry point reports UNKNOWN.
        bindView(host, EntryPoint.UNKNOWN);
    }

    /** Whether pro is unlocked: the store says a plan is paid. */
    @Override
    public final boolean isActive() {
        // DeviceState is looked up again on every call, so the answer follows the current lock
        // state.
        return !((DeviceState) ScopeAccess.scopeOf(context).resolve(null, Reflection.getOrCreateKotlinClass(DeviceState.class), null)).isLocked();
    }

    @Override
    public final String getDisplayName() {
        return context.getString(R.string.niagara_pro);
    }

    // The members below have no caller in the program and nothing tells what they did here.
    @Override
    public final void clear() {
        throw new UnsupportedOperationException("clear");
    }

    @Override
    public final void reset() {
        throw new UnsupportedOperationException("reset");
    }

    @Override
    public final void refresh() {
        throw new UnsupportedOperationException("refresh");
    }

    @Override
    public final Flow<String> observeLabels() {
        throw new UnsupportedOperationException("observeLabels");
    }

    @Override
    public final Flow<String> observeTitles() {
        throw new UnsupportedOperationException("observeTitles");
    }

    @Override
    public final LayoutSpec getLayoutSpec() {
        throw new UnsupportedOperationException("getLayoutSpec");
    }

    @Override
    public final Object lookupOption(String tab, ContinuationImpl continuation) {
        throw new UnsupportedOperationException("lookupOption");
    }

    @Override
    public final Set<String> getTags() {
        throw new UnsupportedOperationException("getTags");
    }

    @Override
    public final int getCount() {
        throw new UnsupportedOperationException("getCount");
    }

    @Override
    public final Object fetchData(BaseLauncherActivity activity, Continuation<? super Unit> continuation) {
        throw new UnsupportedOperationException("fetchData");
    }

    public static final class Config {
        public final Controller controller;
        /** The pro entry's title, and its place among the entries (0: where it is attached). */
        public final String title;
        /**
         * Always 0 here.
         */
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
            // The entry point travels as its enum name, so renaming a constant changes what the
            // purchase screen receives.
            Intent intent = new Intent(context, PurchaseProActivity.class).putExtra(PurchaseProActivity.EXTRA_ENTRY_POINT, entryPoint.name());
            // The context need not be an activity, and starting an activity from a non-activity
            // context needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // With no anchor the bounds are cleared rather than left stale.
            intent.setSourceBounds(anchor != null ? ViewBounds.of(anchor) : null);
            Bundle options = ActivityOptionsHelper.makeOptions(anchor);
            // The fallback is used only when the anchor gives no options.
            if (options == null) {
                options = ActivityOptionsHelper.fallbackOptions(context);
            }
            // A missing purchase screen shows the start error, and any other failure is only
            // logged, so a tap never throws into the caller.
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
