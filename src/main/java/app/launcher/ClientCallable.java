package app.launcher;

import android.os.DeadObjectException;
import android.os.IInterface;

import com.google.android.gms.common.internal.Preconditions;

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
  public final Object call() throws DeadObjectException {
    // Checking the connection first makes a disconnected client fail before the null check.
    // getService checks the connection, then the service (checkConnected is protected).
    IInterface gmsClientConnection = owner.client.getService();
    Preconditions.checkNotNull(gmsClientConnection); // Basic null check
    // Reaching here always throws; this call never returns a value.
    throw new IllegalStateException("Unexpected call on client side");
  }
}
