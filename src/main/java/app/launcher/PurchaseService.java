/*
 * Binder interface for a purchase service: store availability, config lookup and a purchase query
 * reported to a listener, each able to throw RemoteException.
 */
package app.launcher;

import android.os.IInterface;
import android.os.RemoteException;

public interface PurchaseService extends IInterface {

    boolean isStoreAvailable() throws RemoteException;

    PurchaseConfig getPurchaseConfig(ConfigRequest configRequest) throws RemoteException;

    boolean queryPurchase(PurchaseQuery purchaseQuery, PurchaseListener purchaseListener)
            throws RemoteException;
}
