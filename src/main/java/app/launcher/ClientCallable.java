package app.launcher;

import java.util.concurrent.Callable;

/**
 * Callable that checks the client connection before any work.
 */
public final class ClientCallable implements Callable {
  public final ServiceProxy owner;

  public ClientCallable(ServiceProxy client, ServiceCallback callback, String str) {
    owner = client;
  }

  @Override
  public final Object call() {
    // Checking the connection first makes a disconnected client fail before the null check.
    owner.client.checkConnected();
    ServiceConnection gmsClientConnection = owner.client.serviceConnection;
    Preconditions.checkNotNull(gmsClientConnection); // Basic null check
    gmsClientConnection.obtainService();
    // Reaching here always throws; this call never returns a value.
    throw new IllegalStateException("Unexpected call on client side");
  }
}
