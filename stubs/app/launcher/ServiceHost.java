// Stands in for the play-services-measurement service host (obfuscated, not served) that its components register
// with and report their initialization to; it also holds the service client, the log, the clock and the
// configuration switch that the pause runnable (PauseTimeoutRunnable) reaches through it.
package app.launcher;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

public class ServiceHost {
    public int componentCount;
    public int initializedCount;
    public final ServiceClient serviceClient = new ServiceClient();
    public final MeasurementLog log = new MeasurementLog();
    public final Clock events = DefaultClock.getInstance();
    public final BooleanFlag config;

    public ServiceHost(BooleanFlag config) {
        this.config = config;
    }

    public void onComponentInitialized() {
        initializedCount++;
    }

    public ServiceClient getState() {
        return serviceClient;
    }

    public MeasurementLog getLogger() {
        return log;
    }
}
