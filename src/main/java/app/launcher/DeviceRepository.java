package app.launcher;

import android.content.Context;

/** What the home list needs to know of the device: its resources and configuration, through its context. */
public final class DeviceRepository {
    /**
     * Only the context is kept; resources and configuration are read through it.
     */
    public final Context context;

    public DeviceRepository(Context context) {
        this.context = context;
    }
}
