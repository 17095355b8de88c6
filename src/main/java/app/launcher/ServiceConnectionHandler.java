/*
 * Runs deferred work on the connection map of a ConnectionSettings, holding that map's lock for
 * each message. The key comes from message.obj. Message 0 tears down an idle connection, and
 * message 1 forces a disconnect callback. Any other what value is left unhandled by returning
 * false.
 */
package app.launcher;

import android.content.ComponentName;
import android.os.Handler;
import android.os.Message;

import java.util.Objects;

public final class ServiceConnectionHandler implements Handler.Callback {
    public final ConnectionSettings connectionManager;

    public ServiceConnectionHandler(ConnectionSettings connectionSettings) {
        this.connectionManager = connectionSettings;
    }

    // Message 0 unbinds and drops a connection without pending clients;
    // message 1 reports a connection in state 3 as disconnected.
    @Override
    public final boolean handleMessage(Message message) {
        ConnectionKey connectionKey;
        ServiceConnectionState connection;
        int what = message.what;
        if (what != 0) {
            if (what != 1) {
                return false;
            }
            synchronized (this.connectionManager.connections) {
                connectionKey = (ConnectionKey) message.obj;
                connection = (ServiceConnectionState) this.connectionManager.connections.get(connectionKey);
                if (connection != null && connection.state == 3) {
                    String.valueOf(connectionKey);
                    new Exception();
                    ComponentName componentName = connection.componentName;
                    if (componentName == null) {
                        connectionKey.getClass();
                        componentName = null;
                    }
                    // With no recorded component, a ComponentName is built from the key's package
                    // name and the class "unknown". requireNonNull throws when the key has no
                    // package name.
                    if (componentName == null) {
                        String packageName = connectionKey.packageName;
                        Objects.requireNonNull(packageName);
                        componentName = new ComponentName(packageName, "unknown");
                    }
                    connection.onServiceDisconnected(componentName);
                }
            }
            // True is returned even when no connection matched the key or it was not in state 3.
            return true;
        }
        synchronized (this.connectionManager.connections) {
            connectionKey = (ConnectionKey) message.obj;
            connection = (ServiceConnectionState) this.connectionManager.connections.get(connectionKey);
            // Only a connection without pending clients is torn down; one that has pending clients
            // keeps its binding and its map entry.
            if (connection != null && connection.pending.isEmpty()) {
                if (connection.bound) {
                    // Pending message 1 for this key is removed before unbinding, so no disconnect
                    // report fires later for a connection already released.
                    connection.owner.handler.removeMessages(1, connection.key);
                    ConnectionSettings settings = connection.owner;
                    settings.tracker.unbindService(settings.owner, connection);
                    connection.bound = false;
                    connection.state = 2;
                }
                // The entry leaves the map whether or not it was bound.
                this.connectionManager.connections.remove(connectionKey);
            }
        }
        return true;
    }
}
