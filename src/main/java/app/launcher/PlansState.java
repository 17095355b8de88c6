package app.launcher;

import android.content.Context;

/** Whether the plan sheet lists every plan or only the subscription; a change re-binds the sheet. */
public final class PlansState {
    public final Context context;
    public final BasePlanSheet sheet;
    public boolean showAllPlans;

    public PlansState(BasePlanSheet sheet) {
        this.sheet = sheet;
        this.context = sheet.context;
    }

    public void refresh() {
        sheet.refresh();
    }
}
