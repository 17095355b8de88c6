/*
 * Wraps an IBinder under the ILocationListener interface descriptor and exposes it as
 * LocationListenerApi.
 */
package app.launcher;

import android.os.IBinder;

public final class LocationListenerProxy extends com.google.android.gms.internal.location.zza implements LocationListenerApi {
   public LocationListenerProxy(IBinder iBinder) {
      super(iBinder, "com.google.android.gms.location.ILocationListener");
   }
}
