package app.launcher;

import android.os.IInterface;

/**
 * Receives the result of PurchaseService.queryPurchase across the binder.
 */
public interface PurchaseListener extends IInterface {
}
