/*
 * Base for Google Play services clients tied to one account and to the scopes requested in
 * ClientSettings. The constructor wraps both callbacks in adapters and passes them to
 * BaseGmsClient. It then checks each requested scope before storing the set. getScopes exposes
 * that set only while connected, whereas getAllScopes returns it in any state.
 */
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

    public ScopedAccountClient(Context context, Looper looper, int serviceId, ClientSettings clientOptions, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        // checkNotNull throws NullPointerException for a null connectionCallbacks or
        // connectionFailedListener before either adapter is built.
        super(context, looper, GmsClientSupervisor.getInstance(context), GoogleApiAvailability.getInstance(), serviceId, new CallbackAdapter(Preconditions.checkNotNull(connectionCallbacks)), new FailureAdapter(Preconditions.checkNotNull(connectionFailedListener)), clientOptions.getRealClientClassName());
        this.account = clientOptions.getAccount();
        Set<Scope> requestedScopes = clientOptions.getAllRequestedScopes();
        Iterator<Scope> it = requestedScopes.iterator();
        // Each requested scope is looked up in requestedScopes, and any miss throws
        // IllegalStateException. Once the iterator is exhausted, that same set becomes scopes.
        while (true) {
            if (!it.hasNext()) {
                this.scopes = requestedScopes;
                return;
            } else if (!requestedScopes.contains(it.next())) {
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
        // While not connected, callers get an empty set rather than the stored scopes.
        return isConnected() ? this.scopes : Collections.emptySet();
    }

    public final void onSignOut() {
    }
}
