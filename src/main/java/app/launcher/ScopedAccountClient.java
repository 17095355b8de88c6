package app.launcher;

import android.accounts.Account;
import android.content.Context;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClientSupervisor;
import com.google.android.gms.common.internal.Preconditions;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public abstract class ScopedAccountClient<T extends IInterface> extends BaseGmsClient<T> implements Api.Client {
    public final Account account;
    public final Set<Scope> scopes;

    public ScopedAccountClient(Context context, Looper looper, int i, ClientSettings clientOptions, GoogleApiClient.ConnectionCallbacks heartbeatException, GoogleApiClient.OnConnectionFailedListener runtimeException) {
        // Both listeners must be non-null; the base client receives them wrapped in adapters.
        super(context, looper, GmsClientSupervisor.getInstance(context), GoogleApiAvailability.getInstance(), i, new CallbackAdapter(Preconditions.checkNotNull(heartbeatException)), new FailureAdapter(Preconditions.checkNotNull(runtimeException)), clientOptions.getRealClientClassName());
        this.account = clientOptions.getAccount();
        Set<Scope> set = clientOptions.getAllRequestedScopes();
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

    public final void onSignOut() {
    }
}
