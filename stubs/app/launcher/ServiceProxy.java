// Stands in for play-services-measurement's service proxy (obfuscated, not served): the Play Services client it
// holds, which ClientCallable checks before any work.
package app.launcher;

import com.google.android.gms.common.internal.BaseGmsClient;

public class ServiceProxy {
    public final BaseGmsClient<?> client;

    public ServiceProxy(BaseGmsClient<?> client) {
        this.client = client;
    }
}
