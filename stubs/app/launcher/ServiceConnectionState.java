// Stands in for play-services-basement's per-key service connection (package-private and obfuscated there): the
// clients waiting on one bound service, its state (1 connected, 2 disconnected, 3 connecting) and the last
// component it reported; connection events are passed on to every client.
package app.launcher;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;


import java.util.HashSet;
import java.util.Set;

public class ServiceConnectionState implements ServiceConnection {
    public final ConnectionSettings owner;
    public final ConnectionKey key;
    public final Set<ServiceConnection> pending = new HashSet<>();
    public int state = 2;
    public boolean bound;
    public IBinder binder;
    public ComponentName componentName;

    public ServiceConnectionState(ConnectionSettings owner, ConnectionKey key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        synchronized (owner.connections) {
            owner.handler.removeMessages(1, key);
            binder = service;
            componentName = name;
            for (ServiceConnection client : pending) {
                client.onServiceConnected(name, service);
            }
            state = 1;
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        synchronized (owner.connections) {
            owner.handler.removeMessages(1, key);
            binder = null;
            componentName = name;
            for (ServiceConnection client : pending) {
                client.onServiceDisconnected(name);
            }
            state = 2;
        }
    }
}
