package app.launcher;

import android.accounts.Account;
import android.content.Context;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public abstract class ScopedAccountClient<T extends IInterface> extends BaseClient<T> implements com.google.android.gms.common.api.FQT5R91gff4ieqZErkfZ2i80.baV86YWwFi7fUXD1CaLC {
    public final Account account;
    public final Set<Scope> scopes;

    public ScopedAccountClient(Context context, Looper looper, int i, ClientOptions clientOptions, ProgressListener heartbeatException, FailureListener runtimeException) {
        // Both listeners must be non-null; the base client receives them wrapped in adapters.
        super(context, looper, ClientSettings.getSettings(context), ConnectionOptions.DEFAULT, i, new CallbackAdapter(Objects2.requireNonNull(heartbeatException)), new FailureAdapter(Objects2.requireNonNull(runtimeException)), clientOptions.viewForPopups);
        this.account = clientOptions.account;
        Set<Scope> set = clientOptions.scopes;
        // Every configured scope must be in the set, or construction fails with
        // IllegalStateException.
        Iterator<Scope> it = set.iterator();
        while (true) {
            if (!it.hasNext()) {
                this.scopes = set;
                return;
            } else if (!set.contains((Scope) it.next())) {
                throw new IllegalStateException("Expanding scopes is not permitted, use implied scopes instead");
            }
        }
    }

    @Override
    public final Set<Scope> getAllScopes() {
        return this.scopes;
    }

    @Override
    public final Account getAccount() {
        return this.account;
    }

    @Override
    public final Set<Scope> getScopes() {
        // Reports no scopes until connected; getAllScopes returns the configured set either way.
        return isConnected() ? this.scopes : Collections.emptySet();
    }

    @Override
    public final void onSignOut() {
    }
}
