package app.launcher;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

/** A purchase sheet: its layout inflated for the activity that shows it. */
public abstract class BasePlanSheet {
    public final Context context;
    public final Resources resources;
    public final View rootView;
    public final MonthlySubscriptionFlag config;
    public final PlansState priority;

    public BasePlanSheet(ActivityHost host, MonthlySubscriptionFlag config, int layoutRes) {
        this.context = host.getActivity();
        this.resources = context.getResources();
        this.config = config;
        // Inflated with no parent, so the root's layout params are not applied until it is added
        // to one.
        this.rootView = LayoutInflater.from(context).inflate(layoutRes, null, false);
        // Made last, so every field above is already set when PlansState receives this.
        this.priority = new PlansState(this);
    }

    /** The links under the plans. */
    public void bindFooter() {
    }

    /** Shows the plans again after a change of what is listed. */
    public void refresh() {
    }

    public abstract TextView getDefaultButton();
}
