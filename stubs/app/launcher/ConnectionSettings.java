// Stands in for play-services-basement's GmsClientSupervisor implementation (package-private and obfuscated
// there): the service connections by key, the main-thread handler that ServiceConnectionHandler serves, the
// connection tracker and the application context it unbinds with.
package app.launcher;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.common.stats.ConnectionTracker;

import java.util.HashMap;

public class ConnectionSettings {
    public final HashMap<ConnectionKey, ServiceConnectionState> connections = new HashMap<>();
    public final Context owner;
    public final Handler handler;
    public final ConnectionTracker tracker = ConnectionTracker.getInstance();

    public ConnectionSettings(Context context) {
        this.owner = context.getApplicationContext();
        this.handler = new Handler(context.getMainLooper(), new ServiceConnectionHandler(this));
    }
}
