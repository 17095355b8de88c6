package app.launcher;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.view.View;

public final class ViewActionFunction extends Lambda implements Function1 {
    public final PurchasePlanSheet owner;

    public ViewActionFunction(PurchasePlanSheet owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object object) {
        View it = (View) object;
        // Starts PurchaseSheetCoroutine in the scope of owner.setPath. The clicked view is not
        // used.
        CoroutineBuilders.launch(Scopes.scopeOf(owner.setPath), null, new PurchaseSheetCoroutine(owner,
                                                                                                  null),
                                 3
                                 );
        return Unit.INSTANCE;
    }
}
