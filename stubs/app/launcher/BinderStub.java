// Stands in for play-services-measurement's binder proxy base (obfuscated, not served): a remote binder under an
// interface descriptor, as StringProviderStub builds it.
package app.launcher;

import android.os.IBinder;
import android.os.IInterface;

public class BinderStub implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    public BinderStub(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
