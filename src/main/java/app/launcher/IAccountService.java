/*
 * Binder interface that fetches an Account across processes; the abstract Stub passes its
 * interface descriptor to the base class and defines transaction code 0.
 */
package app.launcher;

import android.accounts.Account;
import android.os.IInterface;
import android.os.RemoteException;
import com.google.android.gms.internal.common.zzb;

public interface IAccountService extends IInterface {
    Account getAccount() throws RemoteException;

    abstract class Stub extends zzb implements IAccountService {
        protected Stub() {
            super("com.google.android.gms.common.internal.IAccountAccessor");
        }

        public static final int TRANSACTION_getAccount = 0;
    }
}
