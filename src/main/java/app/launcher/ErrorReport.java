package app.launcher;

import android.content.Context;

/** What a purchase-failed e-mail reports besides the error: the store account the purchase was made with, and the device. */
public final class ErrorReport {
    public final Context context;
    public final PurchaseFlow.PurchaseCallbacks account;
    public final ConfigLoader deviceInfo;

    /**
     * Holds the three parts as given and checks none of them.
     */
    public ErrorReport(Context context, PurchaseFlow.PurchaseCallbacks account, ConfigLoader deviceInfo) {
        this.context = context;
        this.account = account;
        this.deviceInfo = deviceInfo;
    }
}
