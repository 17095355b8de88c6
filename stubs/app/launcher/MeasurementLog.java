// Stands in for play-services-measurement's log (obfuscated, not served): the level that lifecycle events are
// written at.
package app.launcher;

import android.util.Log;

public class MeasurementLog {
    public final LogLevel events = new LogLevel(Log.VERBOSE);
}
