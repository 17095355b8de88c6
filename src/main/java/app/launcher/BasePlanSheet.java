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

    public BasePlanSheet(ActivityHost host, MonthlySubscriptionFlag config, int layoutRes) {
        this.context = host.getActivity();
        this.resources = context.getResources();
        this.config = config;
        this.rootView = LayoutInflater.from(context).inflate(layoutRes, null, false);
    }

    public abstract TextView getDefaultButton();
}
