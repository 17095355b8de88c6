/*
 * One-argument function that takes a View and flips the show-all-plans flag on the host sheet's
 * plans state. It opens the fragment keyed pro_show_all_plans only when the flag turns on. It then
 * refreshes the state either way.
 */
package app.launcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.view.View;

public final class ShowAllPlansToggle extends Lambda
    implements Function1 {
  public final PurchasePlanSheet host;

  public ShowAllPlansToggle(PurchasePlanSheet purchasePlanSheet) {
    super(1);
    host = purchasePlanSheet;
  }

  @Override
  public final Object invoke(Object view) {
    View view2 = (View) view;
    PlansState plansState = host.priority;
    // XOR with true negates, so false becomes true and true becomes false.
    boolean showAll = plansState.showAllPlans ^ true;
    plansState.showAllPlans = showAll;
    if (showAll) {
      PreferenceHost.Navigator.openFragment(plansState.context, "pro_show_all_plans");
    }
    // This runs in both directions, so turning the flag off still updates the state.
    plansState.refresh();
    return Unit.INSTANCE;
  }
}
