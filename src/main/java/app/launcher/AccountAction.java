/*
 * A one-argument Kotlin function that opens the system sync settings screen from the purchase
 * sheet's context when it is invoked with the clicked view.
 */
package app.launcher;

import android.content.Intent;
import android.provider.Settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** "Signed in as …": opens the system's account settings to change the store account. */
public final class AccountAction extends Lambda implements Function1 {
    public final PurchaseFooter sheet;
    public final AccountInfo account;

    public AccountAction(PurchaseFooter sheet, AccountInfo account) {
        super(1);
        this.sheet = sheet;
        this.account = account;
    }

    @Override
    public Object invoke(Object view) {
        // The view argument is ignored, and the intent carries no extras, so the settings screen
        // opens at its top level.
        sheet.context.startActivity(new Intent(Settings.ACTION_SYNC_SETTINGS));
        return Unit.INSTANCE;
    }
}
