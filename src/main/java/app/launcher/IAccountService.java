package app.launcher;

import android.accounts.Account;
import android.os.IInterface;
import android.os.RemoteException;

public interface IAccountService extends IInterface {
    Account getAccount() throws RemoteException;

    abstract class Stub extends BinderStub implements IAccountService {
        protected Stub() {
            super(null, 0);
        }

        public static final int TRANSACTION_getAccount = 0;
    }
}
