/*
 * Implements a one-argument Kotlin function that launches PurchaseSheetCoroutine for its
 * PurchasePlanSheet in the lifecycle scope of the sheet's context. That context must be a
 * LifecycleOwner, or the cast throws.
 */
package app.launcher;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.view.View;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;

public final class ViewActionFunction extends Lambda implements Function1 {
    public final PurchasePlanSheet owner;

    public ViewActionFunction(PurchasePlanSheet owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object object) {
        // This cast throws ClassCastException for an argument that is not a View, even though the
        // view is not used afterwards.
        View it = (View) object;
        // Starts PurchaseSheetCoroutine in the scope of the sheet's activity. The clicked view is not
        // used.
        CoroutineBuilders.launch(LifecycleOwnerKt.getLifecycleScope((LifecycleOwner) owner.context), null, new PurchaseSheetCoroutine(owner,
                                                                                                  null),
                                 3
                                 );
        return Unit.INSTANCE;
    }
}
