package app.launcher;

import android.content.Context;
import android.content.res.Configuration;

/** What the home list needs to know of the device: whether it is a tablet and how it is held. */
public final class DeviceRepository {
    public final Context context;

    public DeviceRepository(Context context) {
        this.context = context;
    }

    public boolean isLandscape() {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
