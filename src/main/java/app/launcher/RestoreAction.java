package app.launcher;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** "Restore membership": pro comes back only when the store says a plan is paid. */
public final class RestoreAction extends Lambda implements Function1 {
    public final PurchaseFooter sheet;

    public RestoreAction(PurchaseFooter sheet) {
        super(1);
        this.sheet = sheet;
    }

    @Override
    public Object invoke(Object view) {
        if (sheet.purchaseRepository.isPro()) {
            sheet.purchaseCallbacks.onPurchased();
        } else {
            sheet.purchaseCallbacks.onPurchaseFailed(sheet.resources.getString(dralalio.launcher.R.string.restore_membership));
        }
        return Unit.INSTANCE;
    }
}
